/*
 * Holds a reference to the root of the default Firebase Realtime Database, obtained once when
 * constructed.
 */
package com.evnovo.szpitalepoonicze.api;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

public class FirebaseDataBase {
    private DatabaseReference mDatabase;

    public FirebaseDataBase()
    {
        mDatabase = FirebaseDatabase.getInstance().getReference();
    }


}
