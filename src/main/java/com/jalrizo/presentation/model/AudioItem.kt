/*
 * Pairs an audio entry's display name with its uri string.
 */
package com.jalrizo.presentation.model

data class AudioItem(var name: String = "", var uri: String = "")
