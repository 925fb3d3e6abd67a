// Stand-in for Firebase Realtime Database (not served here): a file-backed replacement. The value
// at <path> is the JSON file <dir>/<path>.json, where <dir> is the system property
// "database.dir" (default "target/firebase-database", relative to the working directory).
package com.google.firebase.database;

import androidx.annotation.NonNull;

import java.io.File;

public class FirebaseDatabase {
    static final String DIR_PROPERTY = "database.dir";
    static final String DEFAULT_DIR = "target/firebase-database";

    private static FirebaseDatabase instance;

    private FirebaseDatabase() {
    }

    @NonNull
    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    /** The root of the database. */
    @NonNull
    public DatabaseReference getReference() {
        return new DatabaseReference("");
    }

    /** The directory that holds the values, as the system property names it now. */
    static File root() {
        return new File(System.getProperty(DIR_PROPERTY, DEFAULT_DIR));
    }
}
