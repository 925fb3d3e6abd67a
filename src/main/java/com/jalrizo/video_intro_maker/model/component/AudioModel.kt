/*
 * Holds an audio URI string, defaulting to the text "null" rather than Kotlin null.
 */
package com.jalrizo.video_intro_maker.model.component

data class AudioModel (
    var uri:String="null"

)
