/*
 * Mutable bundle of seek data, font paths and audio start time, defaulting resolution to 720 with
 * watermark enabled.
 */
package com.jalrizo.presentation.model

import java.util.ArrayList

data class UserInput(
    var textSDList: ArrayList<SeekData>,
    var bitmapSDList: ArrayList<SeekData>,
    var allSD: SeekData,
    var allFontPaths: ArrayList<String>,
    var audioStartTime: Long,
    var resolution: Int = 720,
    var watermark: Boolean = true,
)
