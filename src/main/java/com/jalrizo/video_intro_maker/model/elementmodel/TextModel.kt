/*
 * Holds one text element of an intro: its string, colour and style, plus separate lists of appear,
 * move, transition, rotation and alpha animation entries. A new instance starts with one default
 * appear entry, and every other animation list starts empty.
 */
package com.jalrizo.video_intro_maker.model.elementmodel

import android.graphics.Color
import com.jalrizo.video_intro_maker.model.animmodel.AlphaModel
import com.jalrizo.video_intro_maker.model.animmodel.AppearModel
import com.jalrizo.video_intro_maker.model.animmodel.MoveModel
import com.jalrizo.video_intro_maker.model.animmodel.RotationModel
import com.jalrizo.video_intro_maker.model.animmodel.TransitionModel

data class TextModel(
    var text: String = "Hello",
    var color: Int = Color.WHITE,
    var style: String = "",
    var appearList: ArrayList<AppearModel> = arrayListOf(AppearModel()),
    var moveList: ArrayList<MoveModel> = arrayListOf(),
    var transitionList: ArrayList<TransitionModel> = arrayListOf(),
    var rotationList: ArrayList<RotationModel> = arrayListOf(),
    var alphaList: ArrayList<AlphaModel> = arrayListOf()
)
