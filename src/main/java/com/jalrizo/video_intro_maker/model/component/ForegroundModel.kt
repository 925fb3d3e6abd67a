/*
 * Groups the text, line and bitmap elements drawn over the background, each kept in its own
 * mutable list that starts empty and is created fresh for every instance.
 */
package com.jalrizo.video_intro_maker.model.component

import com.jalrizo.video_intro_maker.model.elementmodel.BitmapModel
import com.jalrizo.video_intro_maker.model.elementmodel.LineModel
import com.jalrizo.video_intro_maker.model.elementmodel.TextModel

data class ForegroundModel(
        var textList: ArrayList<TextModel> = ArrayList(),
        var lineList: ArrayList<LineModel> = ArrayList(),
        var bitmapList: ArrayList<BitmapModel> = ArrayList(),

)
