/*
 * Holds a user's profile and purchase fields; unset strings hold the text "null", and the expiry
 * time is 0.
 */
package com.jalrizo.presentation.model

data class AppUser(
    var uid: String = "null",
    var email: String = "null",
    var fullname: String = "null",
    var imageUrl: String = "null",
    var isNowPremium:Boolean = false,
    var originalJson:String = "null",
    var purchaseToken:String = "null",
    var expireTimeMillis:Long = 0,
    var isRecurring: Boolean = false
)
