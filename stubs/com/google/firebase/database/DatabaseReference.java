/*
 * Stand-in for the Firebase Realtime Database client's DatabaseReference: a path in the tree of
 * the local JSON file that FirebaseDatabase names.
 */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;

public class DatabaseReference {
    private final String path;

    DatabaseReference(String path) {
        this.path = path;
    }

    /**
     * Nothing to cache: the file is local.
     */
    public void keepSynced(boolean keepSynced) {
    }

    /**
     * Reads the value at this path now and delivers it on the main thread after this call
     * returns: a missing path gives an empty snapshot, a file that can't be read onCancelled.
     */
    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        JsonElement value;
        try (Reader reader = new FileReader(System.getProperty("database.file", "stubs/database.json"))) {
            value = JsonParser.parseReader(reader);
            for (String key : path.split("/")) {
                value = value != null && value.isJsonObject() ? value.getAsJsonObject().get(key) : null;
            }
        } catch (IOException | JsonParseException e) {
            DatabaseError error = new DatabaseError();
            new Handler(Looper.getMainLooper()).post(() -> listener.onCancelled(error));
            return listener;
        }
        DataSnapshot snapshot = new DataSnapshot(value);
        new Handler(Looper.getMainLooper()).post(() -> listener.onDataChange(snapshot));
        return listener;
    }
}
