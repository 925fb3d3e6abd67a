/*
 * Describes one image element by its uri string plus separate lists of appear, move, transition,
 * rotation and alpha animation entries.
 */
package com.jalrizo.video_intro_maker.model.elementmodel

import com.jalrizo.video_intro_maker.model.animmodel.AlphaModel
import com.jalrizo.video_intro_maker.model.animmodel.AppearModel
import com.jalrizo.video_intro_maker.model.animmodel.MoveModel
import com.jalrizo.video_intro_maker.model.animmodel.RotationModel
import com.jalrizo.video_intro_maker.model.animmodel.TransitionModel

class BitmapModel (
        var uri:String="null",
        var appearList:ArrayList<AppearModel> = arrayListOf(
            AppearModel()
        ),
        var moveList:ArrayList<MoveModel>  = ArrayList<MoveModel>(),
        var transitionList:ArrayList<TransitionModel>  = ArrayList<TransitionModel>(),
        var rotationList:ArrayList<RotationModel>  = ArrayList<RotationModel>(),
        var alphaList:ArrayList<AlphaModel>  = ArrayList<AlphaModel>(),
)
