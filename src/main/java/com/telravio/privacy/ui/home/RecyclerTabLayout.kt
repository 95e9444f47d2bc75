package com.telravio.privacy.ui.home

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

/** A strip of tabs over a ViewPager, each tab a row of its adapter. */
class RecyclerTabLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RecyclerView(context, attrs) {

    abstract class Adapter<T : ViewHolder>(private val pager: ViewPager?) : RecyclerView.Adapter<T>() {
        val viewPager: ViewPager get() = pager!!
    }
}
