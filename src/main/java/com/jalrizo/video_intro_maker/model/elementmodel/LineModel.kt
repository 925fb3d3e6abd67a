/*
 * Describes one line element by stroke width and ARGB color, plus the same five animation lists
 * that the bitmap element carries.
 */
package com.jalrizo.video_intro_maker.model.elementmodel

import android.graphics.Color
import com.jalrizo.video_intro_maker.model.animmodel.AlphaModel
import com.jalrizo.video_intro_maker.model.animmodel.AppearModel
import com.jalrizo.video_intro_maker.model.animmodel.MoveModel
import com.jalrizo.video_intro_maker.model.animmodel.RotationModel
import com.jalrizo.video_intro_maker.model.animmodel.TransitionModel

data class LineModel(
        var stroke:Int = 10,
        var color:Int = Color.WHITE,
        var appearList:ArrayList<AppearModel> = arrayListOf(
            AppearModel()
        ),
        var moveList:ArrayList<MoveModel>  = ArrayList<MoveModel>(),
        var transitionList:ArrayList<TransitionModel>  = ArrayList<TransitionModel>(),
        var rotationList:ArrayList<RotationModel>  = ArrayList<RotationModel>(),
        var alphaList:ArrayList<AlphaModel>  = ArrayList<AlphaModel>()
)
