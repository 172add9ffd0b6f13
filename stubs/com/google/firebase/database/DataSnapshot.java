/*
 * Stand-in for the Firebase Realtime Database client's DataSnapshot: a value of the local JSON
 * tree. Children come in key order; getValue fills a model's fields of the same names.
 */
package com.google.firebase.database;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class DataSnapshot {
    private static final Gson GSON = new Gson();
    private final JsonElement value;

    DataSnapshot(JsonElement value) {
        this.value = value;
    }

    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value != null && value.isJsonObject()) {
            for (Map.Entry<String, JsonElement> child : new TreeMap<>(value.getAsJsonObject().asMap()).entrySet()) {
                children.add(new DataSnapshot(child.getValue()));
            }
        }
        return children;
    }

    public DataSnapshot child(String key) {
        return new DataSnapshot(value != null && value.isJsonObject() ? value.getAsJsonObject().get(key) : null);
    }

    public <T> T getValue(Class<T> type) {
        return value == null || value.isJsonNull() ? null : GSON.fromJson(value, type);
    }
}
