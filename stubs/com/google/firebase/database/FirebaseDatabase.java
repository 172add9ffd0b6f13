/*
 * Stand-in for the Firebase Realtime Database client (com.google.firebase:firebase-database), which
 * is not served here. It serves the tree of a local JSON file: the system property database.file,
 * stubs/database.json when unset.
 */
package com.google.firebase.database;

public class FirebaseDatabase {
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    /**
     * @param path a path from the root, its parts separated by "/"
     */
    public DatabaseReference getReference(String path) {
        return new DatabaseReference(path);
    }
}
