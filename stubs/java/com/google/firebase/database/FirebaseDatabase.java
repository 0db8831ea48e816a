/*
 * Stand-in for Firebase Realtime Database (com.google.firebase:firebase-database), not served by
 * the registries reached here. The database is one JSON document in Firebase's export shape, read
 * from the file named by the setting (system property) firebase.database.file.
 */
package com.google.firebase.database;

import java.util.ArrayList;

public class FirebaseDatabase {

    private static FirebaseDatabase instance;

    public static FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(new ArrayList<>());
    }

    public DatabaseReference getReference(String path) {
        return getReference().child(path);
    }
}
