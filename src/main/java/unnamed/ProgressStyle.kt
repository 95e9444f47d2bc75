/*
 * Holds mutable drawing settings for a progress indicator, grouped as colors, value range, shadow,
 * arc, text, dashes, stroke and label geometry. It has no logic of its own.
 */
package unnamed

import android.graphics.Color

class ProgressStyle {
    var colorPrimary = -1
    var colorSecondary = -1
    var colorTertiary = -1
    var colorQuaternary = -1

    var minValue = 0f
    var progressValue = 0f
    var cornerRadius = 0f

    var shadowRadius = 0f
    var shadowDx = 0f
    var shadowDy = 0f
    var shadowAlpha = 0f

    var startColor = -1
    var arcRadius = 0f
    var arcAlpha = 0f

    var gravity = 0
    var endColor = -1
    var centerColor = -1
    var backgroundColor = -1
    var maxProgress = 0
    var animated = false
    var textColor = -1
    var textSize = -1

    var lineWidth = 0
    var lineColor = 0
    var dashGap = 0

    var clockwise = false
    var indeterminate = false
    /**
     * The stroke defaults are gray and 0.2 wide, while the other colors start at -1 and numbers at
     * zero.
     */
    var strokeColor = Color.GRAY
    var strokeWidth = 0.2f


    var innerRadius = 0f
    var outerRadius = 0f
    var sweepAngle = 0f
    var trackWidth = 0f

    var labelX = 0f
    var labelY = 0f
    var labelSize = 0f
    var labelPadding = 0f
    var labelAlpha = 0f
}
