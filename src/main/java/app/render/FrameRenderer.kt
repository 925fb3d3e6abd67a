/*
 * Renders animated foreground lines, images and text into a single reusable ARGB bitmap for a
 * given timestamp. The constructor fixes a global placement matrix from SeekData, renders each
 * text entry once into its own bitmap, decodes every image URI and, if enabled, loads a watermark.
 * drawFrame clears the buffer and draws lines, then images, then texts. For each element it folds
 * that element's move, transition, rotation, appear and alpha lists, evaluated at the requested
 * time, into one draw call, and the watermark goes on top last. The same outputBitmap object is
 * returned by every call, so a frame must be consumed or copied before drawFrame runs again.
 */
package app.render

import android.content.ContentResolver
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.Typeface
import android.net.Uri
import com.jalrizo.video_intro_maker.R
import com.jalrizo.video_intro_maker.model.SeekData
import com.jalrizo.video_intro_maker.model.component.ForegroundModel
import java.io.File
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow
import util.TextPaintHolder

/**
 * width and height set the output size and are the base for every percentage and per-mille offset.
 * fontPaths is read by position against foreground.textList, so it needs at least as many entries
 * as there are texts, or init throws IndexOutOfBoundsException.
 */
class FrameRenderer(
    val width: Int,
    val height: Int,
    val foreground: ForegroundModel,
    allSeekData: SeekData,
    val fontPaths: ArrayList<String>,
    val contentResolver: ContentResolver,
    val resources: Resources,
    filedir: String,
    val watermarkEnabled: Boolean = false
) {
    /**
     * Single frame buffer shared by all drawFrame calls; canvas draws into it through the global
     * matrix.
     */
    val outputBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(outputBitmap)
    /**
     * bitmaps follows foreground.bitmapList and textBitmaps follows foreground.textList, index for
     * index, because drawFrame looks them up by the position of the model entry.
     */
    val bitmaps = ArrayList<Bitmap>()
    val textBitmaps = ArrayList<Bitmap>()
    /**
     * strokePaint draws lines; alphaPaint is shared by images and texts and is set back to 255
     * before each of them.
     */
    val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    val alphaPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Global placement kept as a field so drawFrame can restore it after drawing the watermark
     * with the identity matrix.
     */
    val matrix = Matrix()
    val textPaintHolder  = TextPaintHolder(25)

    /**
     * Assigned only when watermarkEnabled is true; drawFrame reads it only under the same flag.
     */
    lateinit var watermarkBitmap: Bitmap

    init {
        // SeekData uses 100 as "no offset": leftRight 110 with width 1000 gives (110 - 100) / 100
        // * 1000 = 100 px to the right.
        matrix.postTranslate(
            (allSeekData.leftRight - 100f) / 100F * width,
            (allSeekData.topBottom - 100f) / 100f * height
        )
        // postScale runs after the translation, so it also scales the offset around the origin: a
        // 100 px shift with size 50 ends up as 50 px, and the whole content is drawn at half size.
        matrix.postScale(allSeekData.size / 100f, allSeekData.size / 100f)
        // Set once here and kept across frames; only the watermark step in drawFrame swaps it, and
        // it restores it.
        canvas.setMatrix(matrix)

        // each text entry is rendered once into its own bitmap
        textBitmaps.clear()
        foreground.textList.forEachIndexed { index, text ->
            val textPaint = textPaintHolder.paint as Paint
            val newText = text.text
            val newColor = text.color
            val newStyle = text.style
            // The font is chosen by the same index as the text entry.
            val newFontPath = fontPaths[index]
            // Empty text is measured and drawn as a single space.
            val textToBitmap = if (newText.isEmpty()) " " else newText
            // The literal string "null" selects bold sans-serif; any other value is loaded as a
            // font file path.
            if (newFontPath == "null") {
                textPaint.typeface = Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD)
            } else {
                textPaint.typeface = Typeface.createFromFile(File(newFontPath))
            }
            val textBitmap: Bitmap
            // "inv-with-bg" fills the bitmap with the text colour and draws the space-padded text
            // with a transparent colour in MULTIPLY mode over that fill.
            if (newStyle == "inv-with-bg") {
                val textWithPadding = " $textToBitmap "
                // Using -ascent as the baseline puts the top of the tallest glyph at y = 0. With
                // ascent -20 and descent 5, baseY is 20 and height is (20 + 5 + 0.5).toInt() = 25.
                val baseY = -textPaint.ascent()
                // Adding 0.5 before toInt rounds positive widths to the nearest pixel: 42.6
                // becomes 43.
                val width = (textPaint.measureText(textWithPadding) + 0.5f).toInt()// round
                val height = (baseY + textPaint.descent() + 0.5f).toInt()
                textPaint.color = Color.TRANSPARENT
                // Each side is at least 100 px. A 60 x 25 measurement gives a 100 x 100 bitmap
                // with the text at its top-left.
                textBitmap = Bitmap.createBitmap(max(100, width), max(100, height), Bitmap.Config.ARGB_8888)
                val textCanvas = Canvas(textBitmap)
                textCanvas.drawColor(newColor)
                textPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.MULTIPLY)
                textCanvas.drawText(textWithPadding, 0f, baseY, textPaint)
            } else {
                val baseY = -textPaint.ascent()
                val width = (textPaint.measureText(textToBitmap) + 0.5f).toInt()
                val height = (baseY + textPaint.descent() + 0.5f).toInt()
                textPaint.color = newColor
                // For other styles each side is at least 10 px, and the text is drawn in its own
                // colour with OVERLAY mode.
                textBitmap = Bitmap.createBitmap(max(10, width), max(10, height), Bitmap.Config.ARGB_8888)
                val textCanvas = Canvas(textBitmap)
                textPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.OVERLAY)
                textCanvas.drawColor(Color.TRANSPARENT)
                textCanvas.drawText(textToBitmap, 0f, baseY, textPaint)
            }
            // Adding in loop order keeps textBitmaps aligned with textList.
            textBitmaps.add(textBitmap)
        }

        // Lines are always drawn as strokes; only colour, width and alpha change per line.
        strokePaint.style = Paint.Style.STROKE

        // Each URI is opened read-only and closed by use after decoding. A null descriptor or null
        // decode result trips !!, and any exception falls back to R.raw.default_bitmap, so bitmaps
        // still gets exactly one entry per bitmapList item.
        foreground.bitmapList.forEach {
            try {
                val pfd = contentResolver.openFileDescriptor(Uri.parse(it.uri), "r")!!
                pfd.use { bitmaps.add(BitmapFactory.decodeFileDescriptor(pfd.fileDescriptor)!!) }
            } catch (e: Exception) {
                e.printStackTrace()
                bitmaps.add(BitmapFactory.decodeResource(resources, R.raw.default_bitmap))
            }
        }


        if (watermarkEnabled) {
            watermarkBitmap = BitmapFactory.decodeResource(resources, R.raw.watermark)
        }
    }

    /**
     * time uses the same units as the startTime and endTime of every animation entry. Returns
     * outputBitmap after drawing into it.
     */
    fun drawFrame(time: Long): Bitmap {

        // CLEAR wipes every pixel of the reused buffer, so nothing from the previous frame
        // survives.
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)

        // lines
        foreground.lineList.forEach { lineParams ->
            strokePaint.color = lineParams.color
            // Stroke is per mille of the output width: stroke 10 at width 1080 gives 10.8 px.
            strokePaint.strokeWidth = (lineParams.stroke / 1000F) * width
            alphaPaint.alpha = 255
            // Before animation, every line runs horizontally from 30% to 70% of the width at
            // mid-height.
            var x1 = width * 0.3f
            var x2 = width * 0.7f
            var y1 = height * 0.5f
            var y2 = height * 0.5f
            // An element is drawn only if at least one of its animation entries has started by
            // time; an element with none started stays invisible.
            var moved = false
            var rotate = 0f

            // Every animation list uses the same progress rule: entries that have not started are
            // skipped, entries in progress use (elapsed / duration) raised to powerFactor, and
            // finished entries count as 1. Start 0, end 1000, time 500 and powerFactor 2 give
            // 0.25. Moves add up across entries.
            lineParams.moveList.forEach moveList@ { moveModel ->
                if (moveModel.startTime > time) return@moveList
                val fraction = if (moveModel.endTime > time) {
                    ((time - moveModel.startTime) / (moveModel.endTime - moveModel.startTime).toFloat()).pow(moveModel.powerFactor)
                } else {
                    1f
                }
                // Move offsets are per mille of the output size: x 100 at width 1000 with fraction
                // 0.5 shifts both ends by 50 px.
                val dx = (moveModel.x / 1000f) * width * fraction
                val dy = (moveModel.y / 1000f) * height * fraction
                x1 += dx
                x2 += dx
                y1 += dy
                y2 += dy
                moved = true
            }

            lineParams.transitionList.forEach transitionList@ { transition ->
                if (transition.startTime > time) return@transitionList
                val fraction = if (transition.endTime > time) {
                    ((time - transition.startTime) / (transition.endTime - transition.startTime).toFloat()).pow(transition.powerFactor)
                } else {
                    1f
                }
                // The segment is stretched about its midpoint along its own direction by
                // transition.x per mille of its current extent. A 400 px horizontal line with x
                // 500 at fraction 1 gains 200 px, 100 px at each end.
                val dx = (transition.x / 1000f) * fraction * (x2 - x1)
                val dy = (transition.x / 1000f) * fraction * (y2 - y1)
                val strokeDiff = (transition.y / 1000f) * strokePaint.strokeWidth * fraction
                x1 -= dx / 2
                x2 += dx / 2
                y1 -= dy / 2
                y2 += dy / 2
                strokePaint.strokeWidth += strokeDiff
                moved = true
            }

            // the rotation pivot is taken before the appear animation crops the line
            val centerX = ((x1 + x2) / 2)
            val centerY = ((y1 + y2) / 2)

            lineParams.rotationList.forEach rotationList@ { rotation ->
                if (rotation.startTime > time) return@rotationList
                val fraction = if (rotation.endTime > time) {
                    ((time - rotation.startTime) / (rotation.endTime - rotation.startTime).toFloat()).pow(rotation.powerFactor)
                } else {
                    1f
                }
                // Angles from all started entries add up, in degrees as canvas.rotate expects.
                rotate += rotation.angle * fraction
                moved = true
            }

            lineParams.appearList.forEach appearList@ { appear ->
                if (appear.startTime > time) return@appearList
                var fraction = if (appear.endTime > time) {
                    ((time - appear.startTime) / (appear.endTime - appear.startTime).toFloat()).pow(appear.powerFactor)
                } else {
                    1f
                }
                // reverseIt runs the reveal backwards, so the line shrinks away instead of
                // growing.
                if (appear.reverseIt) {
                    fraction = 1 - fraction
                }

                // An unrecognised direction changes no coordinates but still marks the line as
                // moved.
                when (appear.direction) {
                    "right-to-left" -> {
                        val dx = x2 - x1
                        // x2 stays fixed and x1 moves toward it: x1 300, x2 700 and fraction 0.25
                        // give x1 = 700 - 400 * 0.25 = 600.
                        x1 = x2 - dx * fraction
                    }
                    "top-to-bottom" -> {
                        val dy = y2 - y1
                        // y1 stays fixed and the segment grows downward from it.
                        y2 = y1 + dy * fraction
                    }
                    "left-to-right" -> {
                        val dx = x2 - x1
                        // x1 stays fixed and the segment grows to the right.
                        x2 = x1 + dx * fraction
                    }
                    "bottom-to-top" -> {
                        val dy = y2 - y1
                        // y2 stays fixed and the segment grows upward from it.
                        y1 = y2 - dy * fraction
                    }
                }
                moved = true
            }

            lineParams.alphaList.forEach appearAlpha@ { appearAlpha ->
                if (appearAlpha.startTime > time) return@appearAlpha
                val fraction = if (appearAlpha.endTime > time) {
                    ((time - appearAlpha.startTime) / (appearAlpha.endTime - appearAlpha.startTime).toFloat()).pow(appearAlpha.powerFactor)
                } else {
                    1f
                }
                // Alpha is interpolated linearly after the power curve: from 0 to 255 at fraction
                // 0.5 gives 127.5, stored as 127. Each started entry overwrites the previous one,
                // so the last started entry wins.
                val newAlpha = (appearAlpha.toAlpha - appearAlpha.fromAlpha) * fraction + appearAlpha.fromAlpha
                // Setting strokePaint.color at the start of each line also resets this alpha, so
                // it does not carry over to the next line.
                strokePaint.alpha = newAlpha.toInt()
                moved = true
            }

            if (moved) {
                // The rotation is undone right after drawing so the next element starts from the
                // global matrix alone.
                canvas.rotate(rotate, centerX, centerY)
                canvas.drawLine(x1, y1, x2, y2, strokePaint)
                canvas.rotate(-rotate, centerX, centerY)
            }
        }

        // bitmaps
        foreground.bitmapList.forEachIndexed { index, bitmapParams ->
            val bitmap = bitmaps[index]
            // Resets the opacity left by the previous element's alpha animation.
            alphaPaint.alpha = 255

            // The default zone is the central 40% box. Its width is then refitted to the bitmap's
            // aspect ratio, keeping its height and centre: on a 1000 x 1000 canvas a 200 x 100
            // image gives half-width 400 * 2 / 2 = 400, so the zone spans -100 to 900.
            var drawingZoneRect = Rect((width * 0.3f).toInt(), (height * 0.3f).toInt(), (width * 0.7f).toInt(), (height * 0.7f).toInt())
            var bitmapRect = Rect(0, 0, bitmap.width, bitmap.height)

            var moved = false
            var rotate = 0f

            bitmapRect.apply {
                val ratio = width().toFloat() / height()
                val center = (drawingZoneRect.right + drawingZoneRect.left) / 2f
                val w = ((drawingZoneRect.bottom - drawingZoneRect.top) * ratio / 2f).toInt()
                drawingZoneRect.apply {
                    left = center.toInt() - w
                    right = center.toInt() + w
                }
            }

            bitmapParams.moveList.forEach moveList@ { moveModel ->
                if (moveModel.startTime > time) return@moveList
                val fraction = if (moveModel.endTime > time) {
                    ((time - moveModel.startTime) / (moveModel.endTime - moveModel.startTime).toFloat()).pow(moveModel.powerFactor)
                } else {
                    1f
                }
                // Offsets are truncated to whole pixels because Rect holds ints.
                val dx = ((moveModel.x / 1000f) * width * fraction).toInt()
                val dy = ((moveModel.y / 1000f) * height * fraction).toInt()
                drawingZoneRect.run { left += dx; right += dx; top += dy; bottom += dy }
                moved = true
            }

            bitmapParams.transitionList.forEach transitionList@ { transition ->
                if (transition.startTime > time) return@transitionList
                val fraction = if (transition.endTime > time) {
                    ((time - transition.startTime) / (transition.endTime - transition.startTime).toFloat()).pow(transition.powerFactor)
                } else {
                    1f
                }
                // The rect is scaled about its centre by per mille of its current size: width 400
                // with x 1000 at fraction 1 adds 200 px on each side, doubling it.
                val dx = ((transition.x / 1000f) * (drawingZoneRect.right - drawingZoneRect.left) * fraction / 2f).toInt()
                val dy = ((transition.y / 1000f) * (drawingZoneRect.bottom - drawingZoneRect.top) * fraction / 2f).toInt()
                drawingZoneRect.apply {
                    left -= dx
                    right += dx
                    top -= dy
                    bottom += dy
                }
                moved = true
            }

            // the rotation pivot is taken before the appear animation crops the rect
            val centerX = ((drawingZoneRect.left + drawingZoneRect.right) / 2f)
            val centerY = ((drawingZoneRect.top + drawingZoneRect.bottom) / 2f)

            // Rotation only builds the angle; it is applied around the centre captured above when
            // the image is drawn.
            bitmapParams.rotationList.forEach rotationList@ { rotation ->
                if (rotation.startTime > time) return@rotationList
                val fraction = if (rotation.endTime > time) {
                    ((time - rotation.startTime) / (rotation.endTime - rotation.startTime).toFloat()).pow(rotation.powerFactor)
                } else {
                    1f
                }
                rotate += rotation.angle * fraction
                moved = true
            }

            // Appear crops the source and destination rects together, so the image is revealed
            // rather than squeezed into a smaller area.
            bitmapParams.appearList.forEach appearList@ { appear ->
                if (appear.startTime > time) return@appearList
                var fraction = if (appear.endTime > time) {
                    ((time - appear.startTime) / (appear.endTime - appear.startTime).toFloat()).pow(appear.powerFactor)
                } else {
                    1f
                }
                if (appear.reverseIt) {
                    fraction = 1f - fraction
                }

                when (appear.direction) {
                    "right-to-left" -> {
                        // The source keeps its left part while the destination keeps its right
                        // part. At fraction 0.25 on a 400 px zone the left edge moves right by 300
                        // px and the source keeps 25% of the width.
                        val dx0 = (bitmapRect.right - bitmapRect.left) * fraction
                        bitmapRect.right = bitmapRect.left + dx0.toInt()
                        val dx1 = (drawingZoneRect.right - drawingZoneRect.left) * (1f - fraction)
                        drawingZoneRect.left += dx1.toInt()
                    }
                    "top-to-bottom" -> {
                        // The source and destination both keep their top part.
                        val dy0 = (bitmapRect.bottom - bitmapRect.top) * fraction
                        bitmapRect.bottom = bitmapRect.top + dy0.toInt()
                        val dy1 = (drawingZoneRect.bottom - drawingZoneRect.top) * fraction
                        drawingZoneRect.bottom = drawingZoneRect.top + dy1.toInt()
                    }
                    "left-to-right" -> {
                        // The source and destination both keep their left part, so the image is
                        // revealed from its left edge.
                        val dx0 = (bitmapRect.right - bitmapRect.left) * fraction
                        bitmapRect.right = bitmapRect.left + dx0.toInt()
                        val dx1 = (drawingZoneRect.right - drawingZoneRect.left) * fraction
                        drawingZoneRect.right = drawingZoneRect.left + dx1.toInt()
                    }
                    "bottom-to-top" -> {
                        // The source keeps its top part while the destination keeps its bottom
                        // part.
                        val dy0 = (bitmapRect.bottom - bitmapRect.top) * fraction
                        bitmapRect.bottom = bitmapRect.top + dy0.toInt()
                        val dy1 = (drawingZoneRect.bottom - drawingZoneRect.top) * (1f - fraction)
                        drawingZoneRect.top += dy1.toInt()
                    }
                }
                moved = true
            }

            bitmapParams.alphaList.forEach appearAlpha@ { appearAlpha ->
                if (appearAlpha.startTime > time) return@appearAlpha
                val fraction = if (appearAlpha.endTime > time) {
                    ((time - appearAlpha.startTime) / (appearAlpha.endTime - appearAlpha.startTime).toFloat()).pow(appearAlpha.powerFactor)
                } else {
                    1f
                }
                val newAlpha = (appearAlpha.toAlpha - appearAlpha.fromAlpha) * fraction + appearAlpha.fromAlpha
                // As with lines, the last started alpha entry sets the opacity used for this
                // image.
                alphaPaint.alpha = newAlpha.toInt()
                moved = true
            }

            if (moved) {
                canvas.rotate(rotate, centerX, centerY)
                // drawBitmap scales the possibly cropped source rect into the destination zone,
                // using alphaPaint for opacity.
                canvas.drawBitmap(bitmap, bitmapRect, drawingZoneRect, alphaPaint)
                canvas.rotate(-rotate, centerX, centerY)
            }
        }

        // texts
        foreground.textList.forEachIndexed { index, textParams ->
            val bitmap = textBitmaps[index]
            // Text entries use the same placement and animation rules as images, applied to the
            // bitmaps prepared in init.
            alphaPaint.alpha = 255

            // The default zone is refitted to the text bitmap's aspect ratio, so long text becomes
            // a wide zone that can reach beyond the canvas edges.
            var drawingZoneRect = Rect((width * 0.3f).toInt(), (height * 0.3f).toInt(), (width * 0.7f).toInt(), (height * 0.7f).toInt())
            var bitmapRect = Rect(0, 0, bitmap.width, bitmap.height)

            var moved = false
            var rotate = 0f

            bitmapRect.apply {
                val ratio = width().toFloat() / height()
                val center = (drawingZoneRect.right + drawingZoneRect.left) / 2f
                val w = ((drawingZoneRect.bottom - drawingZoneRect.top) * ratio / 2f).toInt()
                drawingZoneRect.apply {
                    left = center.toInt() - w
                    right = center.toInt() + w
                }
            }

            textParams.moveList.forEach moveList@ { moveModel ->
                if (moveModel.startTime > time) return@moveList
                val fraction = if (moveModel.endTime > time) {
                    ((time - moveModel.startTime) / (moveModel.endTime - moveModel.startTime).toFloat()).pow(moveModel.powerFactor)
                } else {
                    1f
                }
                val dx = ((moveModel.x / 1000f) * width * fraction).toInt()
                val dy = ((moveModel.y / 1000f) * height * fraction).toInt()
                drawingZoneRect.run { left += dx; right += dx; top += dy; bottom += dy }
                moved = true
            }

            textParams.transitionList.forEach transitionList@ { transition ->
                if (transition.startTime > time) return@transitionList
                val fraction = if (transition.endTime > time) {
                    ((time - transition.startTime) / (transition.endTime - transition.startTime).toFloat()).pow(transition.powerFactor)
                } else {
                    1f
                }
                // Text scales about the zone centre in the same way, by per mille of its current
                // width and height.
                val dx = ((transition.x / 1000f) * (drawingZoneRect.right - drawingZoneRect.left) * fraction / 2f).toInt()
                val dy = ((transition.y / 1000f) * (drawingZoneRect.bottom - drawingZoneRect.top) * fraction / 2f).toInt()
                drawingZoneRect.apply {
                    left -= dx
                    right += dx
                    top -= dy
                    bottom += dy
                }
                moved = true
            }

            // the rotation pivot is taken before the appear animation crops the rect
            val centerX = ((drawingZoneRect.left + drawingZoneRect.right) / 2f)
            val centerY = ((drawingZoneRect.top + drawingZoneRect.bottom) / 2f)

            textParams.rotationList.forEach rotationList@ { rotation ->
                if (rotation.startTime > time) return@rotationList
                val fraction = if (rotation.endTime > time) {
                    ((time - rotation.startTime) / (rotation.endTime - rotation.startTime).toFloat()).pow(rotation.powerFactor)
                } else {
                    1f
                }
                rotate += rotation.angle * fraction
                moved = true
            }

            textParams.appearList.forEach appearList@ { appear ->
                if (appear.startTime > time) return@appearList
                var fraction = if (appear.endTime > time) {
                    ((time - appear.startTime) / (appear.endTime - appear.startTime).toFloat()).pow(appear.powerFactor)
                } else {
                    1f
                }
                if (appear.reverseIt) {
                    fraction = 1f - fraction
                }

                // Each direction crops the source and destination exactly as for images.
                when (appear.direction) {
                    "right-to-left" -> {
                        val dx0 = (bitmapRect.right - bitmapRect.left) * fraction
                        bitmapRect.right = bitmapRect.left + dx0.toInt()
                        val dx1 = (drawingZoneRect.right - drawingZoneRect.left) * (1f - fraction)
                        drawingZoneRect.left += dx1.toInt()
                    }
                    "top-to-bottom" -> {
                        val dy0 = (bitmapRect.bottom - bitmapRect.top) * fraction
                        bitmapRect.bottom = bitmapRect.top + dy0.toInt()
                        val dy1 = (drawingZoneRect.bottom - drawingZoneRect.top) * fraction
                        drawingZoneRect.bottom = drawingZoneRect.top + dy1.toInt()
                    }
                    "left-to-right" -> {
                        val dx0 = (bitmapRect.right - bitmapRect.left) * fraction
                        bitmapRect.right = bitmapRect.left + dx0.toInt()
                        val dx1 = (drawingZoneRect.right - drawingZoneRect.left) * fraction
                        drawingZoneRect.right = drawingZoneRect.left + dx1.toInt()
                    }
                    "bottom-to-top" -> {
                        val dy0 = (bitmapRect.bottom - bitmapRect.top) * fraction
                        bitmapRect.bottom = bitmapRect.top + dy0.toInt()
                        val dy1 = (drawingZoneRect.bottom - drawingZoneRect.top) * (1f - fraction)
                        drawingZoneRect.top += dy1.toInt()
                    }
                }
                moved = true
            }

            textParams.alphaList.forEach appearAlpha@ { appearAlpha ->
                if (appearAlpha.startTime > time) return@appearAlpha
                val fraction = if (appearAlpha.endTime > time) {
                    ((time - appearAlpha.startTime) / (appearAlpha.endTime - appearAlpha.startTime).toFloat()).pow(appearAlpha.powerFactor)
                } else {
                    1f
                }
                val newAlpha = (appearAlpha.toAlpha - appearAlpha.fromAlpha) * fraction + appearAlpha.fromAlpha
                // The last started alpha entry sets the opacity for this text.
                alphaPaint.alpha = newAlpha.toInt()
                moved = true
            }

            if (moved) {
                canvas.rotate(rotate, centerX, centerY)
                canvas.drawBitmap(bitmap, bitmapRect, drawingZoneRect, alphaPaint)
                canvas.rotate(-rotate, centerX, centerY)
            }
        }

        if (watermarkEnabled) {
            // Watermark size follows the shorter side: on 1080 x 1920 the margin is 43 px and the
            // height 162 px, giving a rect from (43, 1715) to (43 + width, 1877) in the
            // bottom-left corner.
            val margin = (min(height, width) * 0.04f).toInt()
            val wmHeight = (min(height, width) * 0.15f).toInt()
            // The width keeps the watermark's own aspect ratio.
            val wmWidth = wmHeight * (watermarkBitmap.width.toFloat() / watermarkBitmap.height)
            val rect = Rect(margin, height - margin - wmHeight, margin + wmWidth.toInt(), height - margin)
            // The identity matrix keeps the watermark out of the SeekData offset and scale, and
            // the global matrix is restored afterwards because init set it only once.
            canvas.setMatrix(Matrix())
            canvas.drawBitmap(watermarkBitmap, null, rect, null)
            canvas.setMatrix(matrix)
        }

        // The same buffer is returned on every call and is overwritten by the next one.
        return outputBitmap
    }

}
