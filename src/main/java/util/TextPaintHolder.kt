package util

import android.graphics.Paint
import android.text.TextPaint

/**
 * Holds the one text paint that FrameRenderer draws every text with, at the given text size.
 */
class TextPaintHolder(textSize: Int) {
    val paint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply { this.textSize = textSize.toFloat() }
}
