/*
 * Holds a transition's float x and y values, start and end times, and a power factor.
 */
package com.jalrizo.video_intro_maker.model.animmodel

data class TransitionModel(var x: Float = 0f,
                           var y: Float = 0f,
                           var startTime: Long = 0,
                           var endTime: Long = 0,
                           var powerFactor: Float = 0f)
