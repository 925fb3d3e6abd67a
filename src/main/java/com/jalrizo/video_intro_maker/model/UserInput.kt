/*
 * Gathers separate text and bitmap SeekData lists, one shared SeekData, font paths and audio start
 * time; resolution defaults to 720, watermark on.
 */
package com.jalrizo.video_intro_maker.model

data class UserInput (
    var textSDList: ArrayList<SeekData>,
    var bitmapSDList: ArrayList<SeekData>,
    var allSD: SeekData,
    var allFontPaths: ArrayList<String>,
    var audioStartTime: Long,
    var resolution: Int = 720,
    var watermark: Boolean = true
)
