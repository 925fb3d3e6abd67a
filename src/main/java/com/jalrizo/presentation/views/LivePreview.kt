/*
 * Draws a public bitmap at the view's top-left corner with no scaling. A blank 100x100 ARGB_8888
 * bitmap is used until one is assigned.
 */
package com.jalrizo.presentation.views

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

class LivePreview: View {

    /**
     * Assigning a new bitmap does not invalidate the view, so callers must trigger the redraw.
     */
    var bitmap: Bitmap = Bitmap.createBitmap(100,100, Bitmap.Config.ARGB_8888)
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    constructor(context: Context, attrs: AttributeSet): super(context, attrs)

    override fun onDraw(canvas: Canvas) {
        canvas.drawBitmap(bitmap, 0f, 0f,paint)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

    }
}
