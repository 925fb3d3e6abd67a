// Stand-in for Cloud Firestore's Source (not served here): where a read may be served from. The
// file-backed FirebaseFirestore stand-in reads its directory for every source.
package com.google.firebase.firestore;

public enum Source {
    DEFAULT,
    SERVER,
    CACHE
}
