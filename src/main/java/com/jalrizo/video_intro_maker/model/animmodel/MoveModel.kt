/*
 * Holds a move's integer x and y values with start and end times.
 */
package com.jalrizo.video_intro_maker.model.animmodel

data class MoveModel(var x: Int = 0,
                     var y: Int = 0,
                     var startTime: Long = 0,
                     var endTime: Long = 0,
                     var powerFactor: Float = 0f)
