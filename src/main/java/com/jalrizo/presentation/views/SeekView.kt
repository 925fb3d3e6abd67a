/*
 * Stretches a bitmap to fill the whole view. The full bitmap (srcRect) is mapped onto the full
 * view (desRect), and each size change is published through newSize.
 */
package com.jalrizo.presentation.views

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View

import androidx.lifecycle.MutableLiveData

class SeekView: View {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    var bitmap: Bitmap = Bitmap.createBitmap(100,100,Bitmap.Config.ARGB_8888)
    var srcRect = Rect(0, 0, 100 ,100)
    var desRect = Rect(0, 0, 100 ,100)

    /**
     * Starts out holding the initial 100x100 desRect until the first size change.
     */
    var newSize = MutableLiveData(desRect)


    constructor(context: Context, attrs: AttributeSet): super(context, attrs)

    /**
     * Use this rather than assigning bitmap directly, since srcRect must match the new bitmap;
     * postInvalidate allows calls off the main thread.
     */
    fun updateBitmap(bitmap: Bitmap) {
        this.bitmap = bitmap
        srcRect = Rect(0, 0, bitmap.width ,bitmap.height)
        postInvalidate()
    }

    override fun onDraw(canvas: Canvas?) {
        // Aspect ratio is not kept; for example, a 1920x1080 bitmap in a 600x200 view is squeezed
        // horizontally.
        canvas?.drawBitmap(bitmap, srcRect, desRect, paint)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        desRect = Rect(0, 0, w, h)
        newSize.k(desRect)
    }
}
