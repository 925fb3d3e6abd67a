/*
 * Groups the text, line and bitmap element lists of a foreground; each default list is created
 * anew per construction, so defaulted instances don't share a list.
 */
package com.jalrizo.presentation.model.component

import com.jalrizo.presentation.model.elementmodel.BitmapModel
import com.jalrizo.presentation.model.elementmodel.LineModel
import com.jalrizo.presentation.model.elementmodel.TextModel

import java.util.ArrayList

data class ForegroundModel(
    var textList:ArrayList<TextModel> = arrayListOf(),
    var lineList:ArrayList<LineModel> = arrayListOf(),
    var bitmapList:ArrayList<BitmapModel> = arrayListOf(),
)
