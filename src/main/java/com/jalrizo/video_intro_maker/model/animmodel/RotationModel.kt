/*
 * Holds a rotation's integer angle with start and end times.
 */
package com.jalrizo.video_intro_maker.model.animmodel

data class RotationModel(var angle: Int = 0,
                         var startTime: Long = 0,
                         var endTime: Long = 0,
                         var powerFactor: Float = 0f)
