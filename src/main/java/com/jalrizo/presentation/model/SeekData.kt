/*
 * Holds size, two offsets and rotation; the first three default to 100.
 */
package com.jalrizo.presentation.model

data class SeekData(
    var size: Int = 100,
    var leftRight: Int = 100,
    var topBottom: Int = 100,
    var rotation: Int = 0
)
