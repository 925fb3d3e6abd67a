/*
 * Pairs a category name with the templates listed under it.
 */
package com.jalrizo.video_intro_maker.model.selecterdatamodel

import com.jalrizo.video_intro_maker.model.TemplateModel

class VerticalModel(val categoryName: String, val arrayList: ArrayList<TemplateModel>)
