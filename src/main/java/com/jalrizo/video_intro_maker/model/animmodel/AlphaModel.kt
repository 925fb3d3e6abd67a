/*
 * Holds an alpha change from one integer value to another, with start and end times.
 */
package com.jalrizo.video_intro_maker.model.animmodel

data class AlphaModel(var fromAlpha: Int = 0,
                      var toAlpha: Int = 0,
                      var startTime: Long = 0,
                      var endTime: Long = 0,
                      var powerFactor: Float = 1f)
