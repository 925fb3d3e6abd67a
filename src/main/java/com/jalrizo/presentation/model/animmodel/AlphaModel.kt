/*
 * Holds the start and end alpha of a transition; the second constructor also fills the timing
 * fields inherited from TransitionBaseModel.
 */
package com.jalrizo.presentation.model.animmodel

data class AlphaModel(
    var fromAlpha: Int = 0,
    var toAlpha: Int = 0
) :
    TransitionBaseModel() {
    constructor(
        fromAlpha: Int = 0,
        toAlpha: Int = 0,
        startTime: Long,
        endTime: Long,
        powerFactor: Float
    ) : this(fromAlpha, toAlpha) {
        this.startTime = startTime
        this.endTime = endTime
        this.powerFactor = powerFactor
    }
}
