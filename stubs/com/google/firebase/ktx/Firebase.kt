// Stand-in for Firebase's Kotlin extensions entry point (not served here): the `Firebase` object
// that the ktx extension properties (Firebase.auth, Firebase.firestore, Firebase.database) hang on.
package com.google.firebase.ktx

object Firebase
