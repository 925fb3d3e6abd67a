/*
 * Runs the expand and collapse animations for cards, converts units and builds horizontal gradient
 * bitmaps. It also produces a copy of a foreground model with user seek-bar offsets added as
 * animation steps. Expand and collapse are mirror images: each turns the toggle button 180°, fades
 * the detail view in or out and blends the card colour between two resources over the same 400 ms.
 * applySeekData copies the model first, so the caller's instance is never changed.
 */
package app.pritanex

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Shader
import android.view.View
import android.widget.ImageButton
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import com.jalrizo.video_intro_maker.R
import com.jalrizo.video_intro_maker.model.SeekData
import com.jalrizo.video_intro_maker.model.animmodel.MoveModel
import com.jalrizo.video_intro_maker.model.animmodel.RotationModel
import com.jalrizo.video_intro_maker.model.animmodel.TransitionModel
import com.jalrizo.video_intro_maker.model.component.ForegroundModel
import com.google.gson.Gson

object CardTransitions {

    @JvmStatic
    fun expandCard(button: ImageButton, view: View, card: CardView, context: Context) {
        // The button stays disabled until its rotation ends, so a second tap can't start an
        // overlapping animation and leave the arrow at an in-between angle.
        button.isEnabled = false
        button.animate().rotationBy(180f).setDuration(ANIMATION_DURATION).setListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                button.isEnabled = true
            }
        }).start()

        // The view must be visible before the fade starts, or the alpha change would not be seen.
        view.visibility = View.VISIBLE
        view.animate().alpha(1.0f).setDuration(ANIMATION_DURATION).setListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                super.onAnimationStart(animation)
            }

            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
            }
        }).start()

        val colorFrom =
            ContextCompat.getColor(context, R.color.card_dark)
        val colorTo =
            ContextCompat.getColor(context, R.color.card_bright)
        // ArgbEvaluator blends each channel separately, so the card goes smoothly from the dark
        // colour to the bright one. Each frame is passed to CardColorListener.
        val colorAnimation = ValueAnimator.ofObject(ArgbEvaluator(), colorFrom, colorTo)
        colorAnimation.duration = ANIMATION_DURATION // milliseconds
        colorAnimation.addUpdateListener(CardColorListener(card, CardColorListener.EXPAND))
        colorAnimation.start()

    }

    @JvmStatic
    fun collapseCard(button: ImageButton, view: View, card: CardView, context: Context) {
        button.isEnabled = false
        button.animate().rotationBy(180f).setDuration(ANIMATION_DURATION).setListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                button.isEnabled = true
            }
        }).start()

        // GONE is set only after the fade ends, so the view fades out first and then gives up its
        // layout space.
        view.animate().alpha(0.0f).setDuration(ANIMATION_DURATION).setListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                view.visibility = View.GONE
            }
        }).start()

        val colorFrom =
            ContextCompat.getColor(context, R.color.card_bright)
        val colorTo =
            ContextCompat.getColor(context, R.color.card_dark)
        val colorAnimation = ValueAnimator.ofObject(ArgbEvaluator(), colorFrom, colorTo)
        colorAnimation.duration = ANIMATION_DURATION // milliseconds
        colorAnimation.addUpdateListener(CardColorListener(card, CardColorListener.COLLAPSE))
        colorAnimation.start()
    }


    @JvmStatic
    fun dpToPx(dp: Float, context: Context): Float {
        val density: Float = context.getResources()
            .getDisplayMetrics().density
        val px = dp * density
        return (px)
    }


    private const val ANIMATION_DURATION: Long = 400

    /**
     * The first division is on Ints, so any remainder under 100000 is dropped before the float
     * division. For example, 1,550,000 becomes 15, then 1.5f.
     */
    fun scaleFromSeek(size: Int): Float {
        return (size / 100000 / 10f)
    }

    /**
     * Fills the whole bitmap with a left-to-right gradient from col1 at x = 0 to col2 at x =
     * width. The gradient is the same on every row and is drawn with paint2.
     */
    fun createGradientBitmap(width: Int, height: Int, col1: Int, col2: Int): Bitmap {
        val result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val c = Canvas(result)

        val widthFloat = width.toFloat()
        val shader = LinearGradient(0f, 0f, widthFloat, 0f, col1, col2, Shader.TileMode.CLAMP)
        c.drawColor(Color.TRANSPARENT)
        val paint = Paint()
        paint.setShader(shader)
        paint.setColor(Color.TRANSPARENT)
        paint.setXfermode(PorterDuffXfermode(PorterDuff.Mode.OVERLAY))
        val paint2 = Paint()
        paint2.setShader(shader)
        c.drawRect(0f, 0f, widthFloat, height.toFloat(), paint2)
        return (result)
    }

    /**
     * Expects col to hold two 9-character colour strings back to back, such as
     * "#FF112233#FF445566". A shorter string throws StringIndexOutOfBoundsException, and a piece
     * parseColor can't read throws IllegalArgumentException.
     */
    fun createGradientBitmapFromColors(
        width: Int,
        height: Int,
        col: String
    ): Bitmap {
        val col1 =
            Color.parseColor(col.substring(0, 9))
        val col2 =
            Color.parseColor(col.substring(9, 18))

        val result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val c = Canvas(result)

        val widthFloat = width.toFloat()
        val shader = LinearGradient(0f, 0f, widthFloat, 0f, col1, col2, Shader.TileMode.CLAMP)
        c.drawColor(Color.TRANSPARENT)
        val paint = Paint()
        paint.setShader(shader)
        paint.setColor(Color.TRANSPARENT)
        paint.setXfermode(PorterDuffXfermode(PorterDuff.Mode.OVERLAY))
        val paint2 = Paint()
        paint2.setShader(shader)
        c.drawRect(0f, 0f, widthFloat, height.toFloat(), paint2)
        return (result)
    }

    /**
     * Text and bitmap entries are matched to the model's textList and bitmapList by index. An
     * entry whose processing throws, for example because there is no layer at that index, is
     * logged and skipped, and the remaining entries are still applied.
     */
    @JvmStatic
    fun applySeekData(fModel: ForegroundModel, textSeekData: ArrayList<SeekData>, bitmapSeekData: ArrayList<SeekData>): ForegroundModel {
        // deep copy through JSON so the passed model stays untouched
        val gson = Gson()
        val model: ForegroundModel = gson.fromJson(gson.toJson(fModel), ForegroundModel::class.java)

        var i = 0
        if (textSeekData.size > 0) {
            while (i < textSeekData.size) {
                try {
                    // Seek values are centred on 100 and scaled by 10. For example, size 110 gives
                    // 100f, and leftRight 95 gives -50.
                    val size = 10f * (textSeekData[i].size - 100)
                    val leftRight = 10 * (textSeekData[i].leftRight - 100)
                    val topBottom = 10 * (textSeekData[i].topBottom - 100)
                    val rotation = textSeekData[i].rotation

                    // The earliest start among all five animation lists is taken. If every list is
                    // empty, the large default becomes the start time.
                    var startTime = 100000000L // large time
                    for (m in model.textList[i].transitionList) startTime = Math.min(startTime, m.startTime)
                    for (m in model.textList[i].moveList) startTime = Math.min(startTime, m.startTime)
                    for (m in model.textList[i].appearList) startTime = Math.min(startTime, m.startTime)
                    for (m in model.textList[i].rotationList) startTime = Math.min(startTime, m.startTime)
                    for (m in model.textList[i].alphaList) startTime = Math.min(startTime, m.startTime)

                    // The seek adjustment runs over a 5-unit window at the layer's earliest start,
                    // so it is in place before the layer's own animations begin.
                    val endTime = startTime + 5

                    // The transition and move steps are inserted at index 0, so they come before
                    // the existing steps. The rotation step is appended at the end of its list.
                    model.textList[i].transitionList.add(0, TransitionModel(size, size, startTime, endTime, 1f))
                    model.textList[i].moveList.add(0, MoveModel(leftRight, topBottom, startTime, endTime, 1f))
                    model.textList[i].rotationList.add(RotationModel(rotation, startTime, endTime, 1f))

                } catch (e: Exception) {
                    e.printStackTrace()
                }

                i++
            }
        }

        i = 0
        if (bitmapSeekData.size > 0) {
            while (i < bitmapSeekData.size) {
                try {
                    // Bitmap layers use the same centring, scaling and earliest-start rule as the
                    // text layers above.
                    val size = 10f * (bitmapSeekData[i].size - 100)
                    val leftRight = 10 * (bitmapSeekData[i].leftRight - 100)
                    val topBottom = 10 * (bitmapSeekData[i].topBottom - 100)
                    val rotation = bitmapSeekData[i].rotation

                    var startTime = 100000000L // large time
                    for (m in model.bitmapList[i].transitionList) startTime = Math.min(startTime, m.startTime)
                    for (m in model.bitmapList[i].moveList) startTime = Math.min(startTime, m.startTime)
                    for (m in model.bitmapList[i].appearList) startTime = Math.min(startTime, m.startTime)
                    for (m in model.bitmapList[i].rotationList) startTime = Math.min(startTime, m.startTime)
                    for (m in model.bitmapList[i].alphaList) startTime = Math.min(startTime, m.startTime)

                    val endTime = startTime + 5

                    model.bitmapList[i].transitionList.add(0, TransitionModel(size, size, startTime, endTime, 1f))
                    model.bitmapList[i].moveList.add(0, MoveModel(leftRight, topBottom, startTime, endTime, 1f))
                    model.bitmapList[i].rotationList.add(RotationModel(rotation, startTime, endTime, 1f))

                } catch (e: Exception) {
                    e.printStackTrace()
                }

                i++
            }
        }
        return model
    }


}
