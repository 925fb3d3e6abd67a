/*
 * Holds the x and y scale values of a transition as floats, both zero by default.
 */
package com.jalrizo.presentation.model.animmodel

data class ScaleModel(
    var x: Float = 0F,
    var y: Float = 0F
) :
    TransitionBaseModel() {

    constructor(
        x: Float = 0F,
        y: Float = 0F,
        startTime: Long,
        endTime: Long,
        powerFactor: Float
    ) : this(x, y) {
        // These assignments run after the primary constructor, so they replace the base defaults
        // of 0, 3000000 and 1.
        this.startTime = startTime
        this.endTime = endTime
        this.powerFactor = powerFactor
    }
}
