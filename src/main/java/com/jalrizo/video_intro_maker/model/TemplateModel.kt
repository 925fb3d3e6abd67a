/*
 * Bundles a template's id and preview image text with its background, foreground and audio parts,
 * each defaulting to a freshly constructed component, so no field starts null.
 */
package com.jalrizo.video_intro_maker.model

import com.jalrizo.video_intro_maker.model.component.AudioModel
import com.jalrizo.video_intro_maker.model.component.BackgroundModel
import com.jalrizo.video_intro_maker.model.component.ForegroundModel

data class TemplateModel (
    var id: Int = 0,
    var previewImageUri: String = "null",
    var background: BackgroundModel = BackgroundModel(),
    var foreground: ForegroundModel = ForegroundModel(),
    var audio: AudioModel = AudioModel()
)
