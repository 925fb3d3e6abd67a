/*
 * Draws its whole bitmap scaled to fill the view. loadBitmap swaps the image, resets the source
 * rectangle to the new image's full size, and requests a redraw; each resize sets the destination
 * rectangle to the view bounds and publishes it through newSize.
 */
package com.jalrizo.video_intro_maker.views

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View

import androidx.lifecycle.MutableLiveData

class SeekView(context: Context, attrs: AttributeSet): View(context, attrs) {
     private var srcRect = Rect(0,0,100,100)
     var desRect: Rect = Rect(0,0,100,100)
    val paint = Paint(Paint.ANTI_ALIAS_FLAG)

     var bitmap: Bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)
     var newSize = MutableLiveData(desRect)

    fun loadBitmap(b: Bitmap){
        bitmap = b
        srcRect = Rect(0,0,bitmap.width, bitmap.height)
        // postInvalidate can be called from threads other than the UI thread.
        postInvalidate()
    }

    override fun onDraw(canvas: Canvas) {
        canvas.drawBitmap(bitmap, srcRect, desRect, paint)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        desRect = Rect(0,0, w,h)
        // onSizeChanged runs on the main thread, so setting the LiveData value directly is allowed
        // here.
        newSize.value = desRect
    }

}
