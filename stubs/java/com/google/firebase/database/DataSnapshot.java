/*
 * Stand-in for Firebase Realtime Database's DataSnapshot: a node of the JSON document (see
 * FirebaseDatabase); children in document order, values mapped with Gson.
 */
package com.google.firebase.database;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DataSnapshot {

    private final JsonElement node;

    DataSnapshot(JsonElement node) {
        this.node = node;
    }

    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (node.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : node.getAsJsonObject().entrySet()) {
                children.add(new DataSnapshot(entry.getValue()));
            }
        } else if (node.isJsonArray()) {
            for (JsonElement element : node.getAsJsonArray()) {
                if (!element.isJsonNull()) {
                    children.add(new DataSnapshot(element));
                }
            }
        }
        return children;
    }

    /**
     * Values are mapped with Gson by field name here; Firebase maps them with its own class mapper
     * through public fields, getters and setters.
     */
    public <T> T getValue(Class<T> valueType) {
        return new Gson().fromJson(node, valueType);
    }

    static JsonElement child(JsonElement node, String key) {
        if (node.isJsonObject()) {
            JsonElement value = node.getAsJsonObject().get(key);
            return value == null ? JsonNull.INSTANCE : value;
        }
        if (node.isJsonArray() && key.matches("\\d+")) {
            JsonArray array = node.getAsJsonArray();
            int index = Integer.parseInt(key);
            return index < array.size() ? array.get(index) : JsonNull.INSTANCE;
        }
        return JsonNull.INSTANCE;
    }
}
