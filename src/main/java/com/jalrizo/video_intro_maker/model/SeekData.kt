/*
 * Four integer settings: size and both offsets default to 100, rotation to 0.
 */
package com.jalrizo.video_intro_maker.model

data class SeekData (
    var size: Int = 100,
    var leftRight: Int = 100,
    var topBottom: Int = 100,
    var rotation: Int = 0
)
