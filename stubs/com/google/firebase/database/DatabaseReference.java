/*
 * Stand-in for the Firebase Realtime Database client's DatabaseReference: a path in the tree of
 * the local JSON file that FirebaseDatabase names.
 */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class DatabaseReference {
    /**
     * The listeners added with addValueEventListener and not yet removed, with their paths.
     */
    private static final Map<ValueEventListener, String> listening = new LinkedHashMap<>();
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
     * Delivers the value at this path now, as addListenerForSingleValueEvent does, and again after
     * every setValue at, above or below this path, until the listener is removed.
     */
    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        listening.put(listener, path);
        deliver(path, listener, false);
        return listener;
    }

    /**
     * Reads the value at this path now and delivers it on the main thread after this call
     * returns: a missing path gives an empty snapshot, a file that can't be read onCancelled.
     */
    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        deliver(path, listener, true);
    }

    public void removeEventListener(ValueEventListener listener) {
        listening.remove(listener, path);
    }

    /**
     * Writes value, as Gson writes it, at this path in the file, then tells the listeners whose
     * paths lie at, above or below it.
     */
    public void setValue(Object value) throws IOException {
        JsonObject root;
        try (Reader reader = new FileReader(file())) {
            root = JsonParser.parseReader(reader).getAsJsonObject();
        }
        JsonObject parent = root;
        String[] keys = path.split("/");
        for (int i = 0; i < keys.length - 1; i++) {
            if (!parent.has(keys[i]) || !parent.get(keys[i]).isJsonObject()) {
                parent.add(keys[i], new JsonObject());
            }
            parent = parent.getAsJsonObject(keys[i]);
        }
        parent.add(keys[keys.length - 1], new Gson().toJsonTree(value));
        try (Writer writer = new FileWriter(file())) {
            new Gson().toJson(root, writer);
        }
        for (Map.Entry<ValueEventListener, String> entry : new ArrayList<>(listening.entrySet())) {
            if ((entry.getValue() + "/").startsWith(path + "/") || (path + "/").startsWith(entry.getValue() + "/")) {
                deliver(entry.getValue(), entry.getKey(), false);
            }
        }
    }

    /**
     * The database file: the system property database.file, stubs/database.json when unset.
     */
    private static String file() {
        return System.getProperty("database.file", "stubs/database.json");
    }

    /**
     * Posts the value at path to the listener, which gets it unless it is removed first or once
     * is true.
     */
    private static void deliver(String path, ValueEventListener listener, boolean once) {
        JsonElement value;
        try (Reader reader = new FileReader(file())) {
            value = JsonParser.parseReader(reader);
            for (String key : path.split("/")) {
                value = value != null && value.isJsonObject() ? value.getAsJsonObject().get(key) : null;
            }
        } catch (IOException | JsonParseException e) {
            DatabaseError error = new DatabaseError();
            new Handler(Looper.getMainLooper()).post(() -> listener.onCancelled(error));
            return;
        }
        DataSnapshot snapshot = new DataSnapshot(value);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (once || path.equals(listening.get(listener))) {
                listener.onDataChange(snapshot);
            }
        });
    }
}
