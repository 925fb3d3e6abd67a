/*
 * Describes a background by a type and a uri string, defaulting to type "color" with "BLACK".
 */
package com.jalrizo.video_intro_maker.model.component

data class BackgroundModel (

    var type:String ="color",
    var uri:String ="BLACK"

)
