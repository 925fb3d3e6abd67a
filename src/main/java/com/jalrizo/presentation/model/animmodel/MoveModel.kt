/*
 * Holds the x and y offsets of a move transition, plus the timing inherited from
 * TransitionBaseModel.
 */
package com.jalrizo.presentation.model.animmodel

data class MoveModel(
    var x: Int = 0,
    var y: Int = 0
) :
    TransitionBaseModel() {

    /**
     * The timing values are set outside the primary constructor, so the generated equals,
     * hashCode, toString and copy ignore them.
     */
    constructor(
        x: Int = 0,
        y: Int = 0,
        startTime: Long,
        endTime: Long,
        powerFactor: Float
    ) : this(x, y) {
        this.startTime = startTime
        this.endTime = endTime
        this.powerFactor = powerFactor
    }
}
