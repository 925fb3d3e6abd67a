// Stand-in for Cloud Firestore (not served here): a small working replacement backed by JSON
// files. Document <collection>/<id> is the file <dir>/<collection>/<id>.json, where <dir> is the
// system property "firestore.dir" (default "stubs/firestore", relative to the working directory),
// read at each get(). Reads go through real gms Tasks, whose listeners run on the main thread.
package com.google.firebase.firestore;

import androidx.annotation.NonNull;

import java.io.File;

public class FirebaseFirestore {
    static final String DIR_PROPERTY = "firestore.dir";
    static final String DEFAULT_DIR = "stubs/firestore";

    private static FirebaseFirestore instance;

    private FirebaseFirestore() {
    }

    @NonNull
    public static synchronized FirebaseFirestore getInstance() {
        if (instance == null) {
            instance = new FirebaseFirestore();
        }
        return instance;
    }

    @NonNull
    public CollectionReference collection(@NonNull String collectionPath) {
        if (collectionPath == null || collectionPath.isEmpty()) {
            throw new IllegalArgumentException("Provided collection path must not be empty.");
        }
        return new CollectionReference(collectionPath);
    }

    /** The directory that holds the documents, as the system property names it now. */
    static File root() {
        return new File(System.getProperty(DIR_PROPERTY, DEFAULT_DIR));
    }
}
