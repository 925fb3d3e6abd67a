/*
 * Holds an appear effect's direction string, time span, power factor and reverse flag; the
 * direction defaults to "left-to-right".
 */
package com.jalrizo.video_intro_maker.model.animmodel

data class AppearModel(var direction: String = "left-to-right",
                       var startTime: Long = 0,
                       var endTime: Long = 0,
                       var powerFactor: Float = 1f,
                       var reverseIt: Boolean = false)
