/*
 * Wraps a single string value, empty by default, in a data class.
 */
package com.jalrizo.video_intro_maker.model

data class DataAsString (
    val data: String = ""
)
