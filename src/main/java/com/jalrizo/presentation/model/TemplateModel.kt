/*
 * Mutable template description combining background, foreground and audio models with a premium
 * flag and a length in lengthUs.
 */
package com.jalrizo.presentation.model

import com.jalrizo.presentation.model.component.AudioModel
import com.jalrizo.presentation.model.component.BackgroundModel
import com.jalrizo.presentation.model.component.ForegroundModel

/**
 * Every field has a default, so a no-argument call builds a complete template.
 */
data class TemplateModel(
    var id: Int = 0,
    var previewImageUri: String = "null",
    var background: BackgroundModel = BackgroundModel("color", "-16777216"),
    var foreground: ForegroundModel = ForegroundModel(),
    var audio: AudioModel = AudioModel(),
    var isPremium: Boolean = false,
    var lengthUs: Long = 10_000_000,
)
