/*
 * Shows a bitmap at the view's top-left corner, unscaled, with an anti-aliased paint. It starts as
 * a blank 100x100 image; a replacement assigned to the property is drawn on the next redraw.
 */
package com.jalrizo.video_intro_maker.views

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

class LivePreview(context: Context, attrs: AttributeSet): View(context, attrs){

    var bitmap: Bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)
    val paint= Paint(Paint.ANTI_ALIAS_FLAG)

    override fun onDraw(canvas: Canvas) {
        canvas.drawBitmap(bitmap, 0f, 0f, paint)
    }


    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
    }
}
