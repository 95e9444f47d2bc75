// Stand-in for the SuperTextView shape views (com.allen.library), which no registry serves: a plain
// widget whose background can be set through its shapeBuilder. Shape attributes in layouts are not read.
package com.allen.library.shape

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.allen.library.helper.ShapeBuilder

class ShapeFrameLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    val shapeBuilder: ShapeBuilder? = ShapeBuilder()
}
