/*
 * Holds a direction text, defaulting to "left-to-right", and a reverse flag; the second
 * constructor runs the primary one, then overwrites the base timing defaults.
 */
package com.jalrizo.presentation.model.animmodel

data class AppearModel(var direction:String="left-to-right", var reverseIt:Boolean=false):
    TransitionBaseModel() {
    constructor(
        direction: String = "left-to-right",
        reverseIt: Boolean = false,
        startTime: Long,
        endTime: Long,
        powerFactor: Float
    ) : this(direction, reverseIt) {
        this.startTime = startTime
        this.endTime = endTime
        this.powerFactor = powerFactor
    }
}
