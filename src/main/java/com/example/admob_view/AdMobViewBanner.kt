/*
 * Inflates the small native-ad layout with no parent, so its root's layout attributes are not
 * applied, then clears this frame and adds that root as its only child.
 */
package com.example.admob_view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.jalrizo.video_intro_maker.R

class AdMobViewBanner(context: Context, attributeSet: AttributeSet?) :
    FrameLayout(context, attributeSet, 0) {

    init {
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.av_native_small, null) as ConstraintLayout
        this@AdMobViewBanner.removeAllViews()
        this@AdMobViewBanner.addView(view.rootView)
    }
}
