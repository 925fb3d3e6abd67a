// Stand-in for Cloud Firestore's CollectionReference (not served here): names a folder of the
// file-backed FirebaseFirestore stand-in.
package com.google.firebase.firestore;

import androidx.annotation.NonNull;

public class CollectionReference {
    private final String path;

    CollectionReference(String path) {
        this.path = path;
    }

    @NonNull
    public DocumentReference document(@NonNull String documentPath) {
        if (documentPath == null || documentPath.isEmpty()) {
            throw new IllegalArgumentException("Provided document path must not be empty.");
        }
        return new DocumentReference(path, documentPath);
    }
}
