// Stand-in for com.haibin.calendarview.CalendarView (huanghaibin-dev/CalendarView, served by no
// registry): a plain month grid. "<" and ">" change the month shown, tapping a day reports it to
// the select listener, scrollToCurrent shows the current month and selects today.
package com.haibin.calendarview

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.GridLayout
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView
import java.util.Calendar as JavaCalendar

class CalendarView(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    interface OnCalendarSelectListener {
        /**
         * Never called by this stub, which sets no date range; the library calls it when a day
         * outside its range is tapped.
         */
        fun onCalendarOutOfRange(calendar: Calendar?)
        fun onCalendarSelect(calendar: Calendar?, isClick: Boolean)
    }

    private var listener: OnCalendarSelectListener? = null
    private val month = JavaCalendar.getInstance()
    private val title = cell("")
    private val days = GridLayout(context).apply { columnCount = 7 }

    init {
        orientation = VERTICAL
        addView(LinearLayout(context).apply {
            addView(cell("<").apply { setOnClickListener { moveMonth(-1) } })
            addView(title, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
            addView(cell(">").apply { setOnClickListener { moveMonth(1) } })
        })
        addView(days)
        showMonth()
    }

    fun setOnCalendarSelectListener(listener: OnCalendarSelectListener?) {
        this.listener = listener
    }

    /**
     * smoothScroll is ignored here and the month is redrawn at once; the library's CalendarView
     * animates the scroll when it is true.
     */
    fun scrollToCurrent(smoothScroll: Boolean) {
        month.timeInMillis = System.currentTimeMillis()
        showMonth()
        listener?.onCalendarSelect(Calendar(month.timeInMillis), false)
    }

    private fun moveMonth(by: Int) {
        month.add(JavaCalendar.MONTH, by)
        showMonth()
    }

    private fun showMonth() {
        title.text = "${month.get(JavaCalendar.YEAR)}年${month.get(JavaCalendar.MONTH) + 1}月"
        days.removeAllViews()
        val day = month.clone() as JavaCalendar
        day.set(JavaCalendar.DAY_OF_MONTH, 1)
        repeat(day.get(JavaCalendar.DAY_OF_WEEK) - JavaCalendar.SUNDAY) { days.addView(Space(context), cellParams()) }
        for (d in 1..day.getActualMaximum(JavaCalendar.DAY_OF_MONTH)) {
            day.set(JavaCalendar.DAY_OF_MONTH, d)
            val picked = Calendar(day.timeInMillis)
            days.addView(cell("$d").apply { setOnClickListener { listener?.onCalendarSelect(picked, true) } }, cellParams())
        }
    }

    private fun cellParams() = GridLayout.LayoutParams(
        GridLayout.spec(GridLayout.UNDEFINED), GridLayout.spec(GridLayout.UNDEFINED, 1f)
    ).apply { width = 0 }

    private fun cell(text: String) = TextView(context).apply {
        this.text = text
        gravity = Gravity.CENTER
        setPadding(0, 16, 0, 16)
    }
}
