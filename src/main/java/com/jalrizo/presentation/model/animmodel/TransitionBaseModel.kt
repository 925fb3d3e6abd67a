/*
 * Timing fields shared by the transition models, which call it without arguments.
 */
package com.jalrizo.presentation.model.animmodel

abstract class TransitionBaseModel(
    var startTime: Long = 0,
    var endTime: Long = 3000000,
    var powerFactor: Float = 1F
)
