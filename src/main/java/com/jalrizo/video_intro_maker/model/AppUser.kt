/*
 * Holds a user's profile and premium purchase details; string fields default to the literal text
 * "null", not Kotlin null.
 */
package com.jalrizo.video_intro_maker.model

data class AppUser (
    var uid: String = "null",
    var email: String = "null",
    var fullname: String = "null",
    var imageUrl: String = "null",
    var isNowPremium: Boolean = false,
    var originalJson: String = "null",
    var purchaseToken: String = "null",
    var expireTimeMillis: Long = 0L,
    var isRecurring: Boolean = false,
)
