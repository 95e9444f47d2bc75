// Stand-in for the SuperTextView shape views (com.allen.library), which no registry serves: the
// builder of a view's shape background, with the setters the app uses.
package com.allen.library.helper

import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.view.View

/**
 * Colors of a rectangular shape. A gradient start and end color draw a gradient (with only one of
 * them the solid color fills); a pressed color makes the background a pressed/normal selector.
 */
class ShapeBuilder {
    private var solidColor: Int? = null
    private var gradientStartColor: Int? = null
    private var gradientEndColor: Int? = null
    private var strokeColor: Int? = null
    private var strokeWidth = 0
    private var pressedColor: Int? = null

    fun setShapeSolidColor(color: Int): ShapeBuilder = apply { solidColor = color }

    fun setShapeGradientStartColor(color: Int): ShapeBuilder = apply { gradientStartColor = color }

    fun setShapeGradientEndColor(color: Int): ShapeBuilder = apply { gradientEndColor = color }

    fun setShapeStrokeColor(color: Int): ShapeBuilder = apply { strokeColor = color }

    fun setShapeStrokeWidth(width: Int): ShapeBuilder = apply { strokeWidth = width }

    fun setShapeSelectorPressedColor(color: Int): ShapeBuilder = apply { pressedColor = color }

    /** Sets the built shape as the background of [view]. */
    fun into(view: View?) {
        if (view == null) return
        val normal = drawable(null)
        view.background = pressedColor?.let { pressed ->
            StateListDrawable().apply {
                addState(intArrayOf(android.R.attr.state_pressed), drawable(pressed))
                addState(intArrayOf(), normal)
            }
        } ?: normal
    }

    private fun drawable(fill: Int?): Drawable = GradientDrawable().apply {
        val solid = fill ?: solidColor ?: 0
        if (fill == null && gradientStartColor != null && gradientEndColor != null) {
            colors = intArrayOf(gradientStartColor!!, gradientEndColor!!)
        } else {
            setColor(solid)
        }
        strokeColor?.let { setStroke(strokeWidth, it) }
    }
}
