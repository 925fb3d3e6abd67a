package com.google.firebase.auth

/** Test-only view into the Auth stand-in: the addresses password resets were sent for. */
object TestAuth {
    fun resetEmails(): List<String> = synchronized(FirebaseAuth.getInstance().passwordResetEmails) {
        FirebaseAuth.getInstance().passwordResetEmails.toList()
    }
}
