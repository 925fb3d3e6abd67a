/*
 * Holds an audio uri; its default is the text "null", not a null reference.
 */
package com.jalrizo.presentation.model.component

data class AudioModel(
    var uri: String = "null",
)
