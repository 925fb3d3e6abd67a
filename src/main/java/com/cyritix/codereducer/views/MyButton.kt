package com.cyritix.codereducer.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.jalrizo.video_intro_maker.R
import databinding.MyButtonBinding

class MyButton(context: Context,attributeSet: AttributeSet?):
FrameLayout(context,attributeSet) {
    init {
        // Not attached here, so the call returns the layout's root, which is then added as the
        // only child.
        val view = LayoutInflater.from(context).inflate(R.layout.my_button,this,false)
        this.removeAllViews()
        this.addView(view.rootView)
    }
    lateinit var binding: MyButtonBinding
}
