/*
 * A half-dial gauge from 0 to maxSpeed: coloured ranges on the rim, major ticks every
 * majorTickStep with minorTicks ticks between them, a label at each major tick (from the label
 * converter when one is set) and a needle at the current speed. setSpeed moves the needle there
 * over the given duration; speed is always kept within 0..maxSpeed.
 */
package com.caltario.wifi.Activity.MainActivities.WiFiConnection

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin

class SpeedometerGauge @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {

    /** Turns a tick value into its label text. */
    fun interface LabelConverter {
        fun getLabelFor(progress: Double, maxProgress: Double): String
    }

    private class ColoredRange(val begin: Double, val end: Double, val color: Int)

    private val ranges = ArrayList<ColoredRange>()
    private var labelConverter: LabelConverter? = null
    private var animator: ValueAnimator? = null
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val oval = RectF()

    var maxSpeed = 100.0
        set(value) {
            field = value
            speed = speed
        }
    var majorTickStep = 20.0
        set(value) {
            field = value
            invalidate()
        }
    var minorTicks = 1
        set(value) {
            field = value
            invalidate()
        }
    var labelTextSize = 12
        set(value) {
            field = value
            invalidate()
        }

    /** Where the needle stands; set directly it jumps there, clamped to the dial. */
    var speed = 0.0
        set(value) {
            field = value.coerceIn(0.0, maxSpeed)
            invalidate()
        }

    fun setLabelConverter(converter: LabelConverter?) {
        labelConverter = converter
        invalidate()
    }

    /** Moves the needle from where it stands to [progress] over [duration] ms, after [startDelay] ms. */
    fun setSpeed(progress: Double, duration: Long, startDelay: Long) {
        animator?.cancel()
        animator = ValueAnimator.ofFloat(speed.toFloat(), progress.coerceIn(0.0, maxSpeed).toFloat()).apply {
            this.duration = duration
            this.startDelay = startDelay
            addUpdateListener { speed = (it.animatedValue as Float).toDouble() }
            start()
        }
    }

    fun addColoredRange(begin: Double, end: Double, color: Int) {
        ranges.add(ColoredRange(begin, end, color))
        invalidate()
    }

    // The dial is the upper half circle: 0 sits on the left (180 degrees), maxSpeed on the right.
    private fun angleOf(value: Double) = 180.0 + 180.0 * value / maxSpeed

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val radius = min((width - paddingLeft - paddingRight) / 2f, (height - paddingTop - paddingBottom).toFloat())
        if (radius <= 0f || maxSpeed <= 0.0) return
        val cx = paddingLeft + (width - paddingLeft - paddingRight) / 2f
        val cy = height - paddingBottom.toFloat()
        val rim = radius * 0.1f
        oval.set(cx - radius + rim / 2, cy - radius + rim / 2, cx + radius - rim / 2, cy + radius - rim / 2)
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = rim
        for (range in ranges) {
            paint.color = range.color
            canvas.drawArc(oval, angleOf(range.begin).toFloat(), (180.0 * (range.end - range.begin) / maxSpeed).toFloat(), false, paint)
        }

        paint.color = Color.GRAY
        paint.textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, labelTextSize.toFloat(), resources.displayMetrics)
        paint.textAlign = Paint.Align.CENTER
        val inner = radius - rim
        if (majorTickStep > 0) {
            val minorStep = majorTickStep / (minorTicks + 1)
            var step = 0
            var value = 0.0
            while (value <= maxSpeed + 1e-9) {
                val major = step % (minorTicks + 1) == 0
                val rad = Math.toRadians(angleOf(value))
                val length = if (major) rim else rim / 2
                paint.style = Paint.Style.STROKE
                paint.strokeWidth = if (major) 3f else 1f
                canvas.drawLine(cx + (inner * cos(rad)).toFloat(), cy + (inner * sin(rad)).toFloat(),
                    cx + ((inner - length) * cos(rad)).toFloat(), cy + ((inner - length) * sin(rad)).toFloat(), paint)
                if (major) {
                    val label = labelConverter?.getLabelFor(value, maxSpeed) ?: Math.round(value).toString()
                    val at = inner - rim - paint.textSize
                    paint.style = Paint.Style.FILL
                    canvas.drawText(label, cx + (at * cos(rad)).toFloat(), cy + (at * sin(rad)).toFloat() + paint.textSize / 3, paint)
                }
                step++
                value = step * minorStep
            }
        }

        val rad = Math.toRadians(angleOf(speed))
        paint.color = Color.RED
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = 4f
        canvas.drawLine(cx, cy, cx + (inner * 0.9 * cos(rad)).toFloat(), cy + (inner * 0.9 * sin(rad)).toFloat(), paint)
        paint.style = Paint.Style.FILL
        canvas.drawCircle(cx, cy, rim / 2, paint)
    }

    override fun onDetachedFromWindow() {
        animator?.cancel()
        super.onDetachedFromWindow()
    }
}
