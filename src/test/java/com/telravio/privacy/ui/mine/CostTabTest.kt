/*
 * Drives the cost tab of MainActivity together with AddCostActivity: adding a cost, listing
 * records by day, moving the calendar, deleting, and rejecting bad input. Stored records are read
 * back through CostRecords. Tests seed data by writing a Gson-encoded map of month to items under
 * the "cost" key with MMKVUtil before the tab opens. today and lastMonth come from the device
 * clock when the test instance is built, so the tests follow whatever the current date is. Totals
 * are compared as two-decimal strings.
 */
package com.telravio.privacy.ui.mine

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bushscan.riding.R
import com.cssq.base.util.MMKVUtil
import com.google.gson.Gson
import com.haibin.calendarview.CalendarView
import com.telravio.privacy.ui.main.MainActivity
import com.telravio.privacy.ui.main.openTab
import com.telravio.privacy.ui.mine.activity.AddCostActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import unnamed.CostItem
import unnamed.CostRecords
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class CostTabTest {

    /**
     * One MainActivity per test instance; tests open the cost tab themselves through openCostTab.
     */
    private val mainController = Robolectric.buildActivity(MainActivity::class.java).setup()
    private val main = mainController.get()
    private val today = SimpleDateFormat("yyyy-MM-dd").format(Date())
    /**
     * Sets the day to 1 and then steps back one month, giving the month before the current one as
     * "yyyy-MM".
     */
    private val lastMonth = SimpleDateFormat("yyyy-MM").format(
        Calendar.getInstance().apply { set(Calendar.DAY_OF_MONTH, 1); add(Calendar.MONTH, -1) }.time
    )

    private fun openCostTab() {
        main.openTab(R.string.tab_cost)
        idle()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun text(id: Int) = main.findViewById<TextView>(id)!!.text.toString()

    private fun rows(): List<View> {
        val list = main.findViewById<RecyclerView>(R.id.recycler_view)!!
        // measure(0, 0) uses unspecified specs, and the fixed layout then attaches the child rows
        // that fit on a 1080×1920 screen.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        // Only rows with a delete control count as records, so any other row types in the list are
        // skipped.
        return (0 until list.childCount).map { list.getChildAt(it) }.filter { it.findViewById<View>(R.id.layout_delete) != null }
    }

    private fun rowText(row: View, id: Int) = row.findViewById<TextView>(id)!!.text.toString()

    private fun tapCalendar(label: String) {
        val found = ArrayList<View>()
        // findViewsWithText also matches labels that only contain the text, ignoring case, so the
        // exact check below is what picks "15" out of other days that contain it.
        main.findViewById<CalendarView>(R.id.calendar_view)!!.findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT)
        found.first { (it as TextView).text.toString() == label }.performClick()
        idle()
    }

    private fun openAddCost(): AddCostActivity {
        main.findViewById<View>(R.id.add_button)!!.performClick()
        // nextStartedActivity takes the intent the add button started, so its extras reach
        // AddCostActivity.
        return Robolectric.buildActivity(AddCostActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
    }

    private fun AddCostActivity.type(amount: String, note: String) {
        findViewById<EditText>(R.id.amount_input)!!.setText(amount)
        findViewById<EditText>(R.id.cost_tips_input)!!.setText(note)
    }

    @Test
    fun addedCostShowsUnderTodayWithTotals() {
        openCostTab()
        val add = openAddCost()
        // The third category is saved with the cost_dc icon, which is asserted below.
        add.findViewById<View>(R.id.category_frame3)!!.performClick()
        add.type("12.5", "打车去车站")
        add.findViewById<View>(R.id.save_button)!!.performClick()
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast())
        // A successful save finishes the add screen.
        assertTrue(add.isFinishing)

        // Pausing and resuming is what makes the tab load its list and totals again after the add
        // screen has saved.
        mainController.pause().resume()
        idle()
        val row = rows().single()
        assertEquals("12.5", rowText(row, R.id.tv_title))
        assertEquals("打车去车站", rowText(row, R.id.tv_tips))
        assertEquals(today, rowText(row, R.id.tv_date))
        val saved = CostRecords.getCostsByDay(today).single()
        assertEquals(R.drawable.cost_dc, saved.iconRes)
        // kept on the 24-hour clock, so an evening record is not read as morning
        assertTrue(Math.abs(SimpleDateFormat("yyyy-MM-dd HH:mm").parse(saved.time)!!.time - System.currentTimeMillis()) < 120_000)
        // Today, this month and all time each total 12.50 after a single 12.5 record.
        assertEquals(listOf("12.50", "12.50", "12.50"), listOf(text(R.id.today_total_text), text(R.id.month_total_text), text(R.id.all_total_text)))
    }

    private fun seedLastMonthAndToday() {
        // Keys are "yyyy-MM" months; 88.0 last month plus 2.0 today give an all-time total of
        // 90.00.
        val map = mapOf(
            lastMonth to listOf(CostItem(R.drawable.cost_hc, 88.0, "火车票", "$lastMonth-15", "$lastMonth-15 09:30")),
            today.substring(0, 7) to listOf(CostItem(R.drawable.cost_gj, 2.0, "公交", today, "$today 18:05")),
        )
        MMKVUtil.save("cost", Gson().toJson(map))
    }

    @Test
    fun pickingAnotherDayShowsItsRecords() {
        seedLastMonthAndToday()
        openCostTab()
        assertEquals("公交", rowText(rows().single(), R.id.tv_tips))

        tapCalendar("<")
        tapCalendar("15")
        // The date header shows the chosen day as "yyyy/MM/dd".
        assertEquals("${lastMonth.replace('-', '/')}/15", text(R.id.date_text))
        assertEquals("火车票", rowText(rows().single(), R.id.tv_tips))

        // Tapping the date header goes back to today, whose single record is "公交".
        main.findViewById<View>(R.id.date_text)!!.performClick()
        idle()
        assertEquals("公交", rowText(rows().single(), R.id.tv_tips))
    }

    @Test
    fun deletingAnEarlierMonthRecordDropsIt() {
        seedLastMonthAndToday()
        openCostTab()
        assertEquals("90.00", text(R.id.all_total_text))
        tapCalendar("<")
        tapCalendar("15")

        rows().single().findViewById<View>(R.id.layout_delete)!!.performClick()
        idle()
        assertTrue(rows().isEmpty())
        assertTrue(CostRecords.getCostsByDay("$lastMonth-15").isEmpty())
        // Deleting the 88.0 record leaves 2.00 both for all time and for the current month.
        assertEquals("2.00", text(R.id.all_total_text))
        assertEquals("2.00", text(R.id.month_total_text))
    }

    @Test
    fun zeroOrEmptyAmountIsRefused() {
        openCostTab()
        val add = openAddCost()
        // An empty amount, zero and 0.004 are all refused with the same toast; the screen stays
        // open.
        for (amount in listOf("", "0", "0.004")) {
            add.type(amount, "")
            add.findViewById<View>(R.id.save_button)!!.performClick()
            assertEquals("请输入正确的花费", ShadowToast.getTextOfLatestToast())
        }
        assertFalse(add.isFinishing)
        // Nothing was stored, so the all-time total is the bare "0" and not "0.00".
        assertEquals("0", CostRecords.getAllTotal())
    }

    @Test
    fun noteIsCutAtFifteen() {
        openCostTab()
        val add = openAddCost()
        // The note typed is 17 characters long; the counter stops at 15/15 and only the first 15
        // characters are saved.
        add.type("3", "一二三四五六七八九十甲乙丙丁戊己庚")
        assertEquals("15/15", add.findViewById<TextView>(R.id.counter_text)!!.text.toString())
        add.findViewById<View>(R.id.save_button)!!.performClick()
        assertEquals("一二三四五六七八九十甲乙丙丁戊", CostRecords.getCostsByDay(today).single().tips)
    }
}
