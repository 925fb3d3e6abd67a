/*
 * Holds a whole-number rotation angle; the second constructor also fills startTime, endTime and
 * powerFactor after the primary constructor sets the angle.
 */
package com.jalrizo.presentation.model.animmodel

data class RotationModel(var angle:Int=0):
    TransitionBaseModel() {
    constructor(
        angle: Int = 0,
        startTime: Long,
        endTime: Long,
        powerFactor: Float
    ) : this(angle) {
        this.startTime = startTime
        this.endTime = endTime
        this.powerFactor = powerFactor
    }
}
