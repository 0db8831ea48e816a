/*
 * Stand-in for Firebase Realtime Database's DatabaseReference: a path in the JSON document named
 * by firebase.database.file (see FirebaseDatabase). Each read loads the file anew and answers on
 * the main looper, as Firebase does.
 */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DatabaseReference {

    private final List<String> path;

    DatabaseReference(List<String> path) {
        this.path = path;
    }

    /**
     * No path check, unlike Firebase, whose child() throws DatabaseException on '.', '#', '$', '['
     * or ']'.
     */
    public DatabaseReference child(String pathString) {
        List<String> childPath = new ArrayList<>(path);
        childPath.addAll(Arrays.asList(pathString.split("/")));
        return new DatabaseReference(childPath);
    }

    public void addListenerForSingleValueEvent(final ValueEventListener listener) {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        final JsonElement node;
        try {
            // Reads the file on the calling thread, unlike Firebase, which returns at once.
            node = read();
        } catch (Exception e) {
            mainHandler.post(() -> listener.onCancelled(new DatabaseError(String.valueOf(e.getMessage()))));
            return;
        }
        mainHandler.post(() -> listener.onDataChange(new DataSnapshot(node)));
    }

    private JsonElement read() throws Exception {
        String file = System.getProperty("firebase.database.file", "stubs/data/firebase.json");
        try (Reader reader = new InputStreamReader(new FileInputStream(file), "UTF-8")) {
            JsonElement node = new JsonParser().parse(reader);
            for (String key : path) {
                node = DataSnapshot.child(node, key);
            }
            return node;
        }
    }
}
