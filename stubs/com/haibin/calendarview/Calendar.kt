// Stand-in for com.haibin.calendarview.Calendar (huanghaibin-dev/CalendarView, served by no
// registry): the picked day, with the member the app reads.
package com.haibin.calendarview

/**
 * Holds only a time in milliseconds, unlike the library's Calendar, which also carries year, month
 * and day fields.
 */
class Calendar(val timeInMillis: Long)
