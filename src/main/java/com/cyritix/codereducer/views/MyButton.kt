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
        // With this as root, the layout is attached here and the call returns this, not the
        // layout's root.
        val view = LayoutInflater.from(context).inflate(R.layout.my_button,this)
        this.removeAllViews()
        this.addView(view.rootView)
    }
    lateinit var binding: MyButtonBinding
}
