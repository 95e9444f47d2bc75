/*
 * Opens the main activity on its travel tab, taps one entry per test and follows the intent that
 * entry starts into its detail screen, checking the texts the detail screen shows. Because main is
 * an instance field, JUnit builds a fresh main screen for every test.
 */
package com.telravio.privacy.ui.travel

import android.content.Intent
import android.view.View
import android.widget.TextView

import com.bushscan.riding.R
import com.telravio.privacy.ui.main.MainActivity
import com.telravio.privacy.ui.main.openTab

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TravelTabTest {

    private val main = Robolectric.buildActivity(MainActivity::class.java).setup().get().also { it.openTab(R.string.tab_travel) }

    private fun clickAndFollow(viewId: Int): Intent {
        main.findViewById<View>(viewId)!!.performClick()
        return shadowOf(main).nextStartedActivity
    }

    @Test
    fun guideOpensItsSteps() {
        val intent = clickAndFollow(R.id.ll_travel_type1)
        assertEquals(TravelDetailsActivity::class.java.name, intent.component?.className)
        val details = Robolectric.buildActivity(TravelDetailsActivity::class.java, intent).setup().get()
        assertEquals("微信如何扫码乘公交", details.findViewById<TextView>(R.id.tv_title)!!.text)
        assertEquals("点击上面的刷码乘车", details.findViewById<TextView>(R.id.tv_title2)!!.text)
    }

    @Test
    fun rideBusEntryOpensItsNotes() {
        val intent = clickAndFollow(R.id.ll_ride_bus1)
        // -1 as the default makes a missing extra fail the check. With travelType 1 the notes
        // screen must show the subway notes title.
        assertEquals(1, intent.getIntExtra("travelType", -1))
        val notes = Robolectric.buildActivity(RideBusDetailsActivity::class.java, intent).setup().get()
        assertEquals("地铁乘车须知", notes.findViewById<TextView>(R.id.tv_title)!!.text)
        // The content is only checked to start with "1.", the first numbered note.
        assertNotNull(notes.findViewById<TextView>(R.id.tv_content)!!.text.toString().takeIf { it.startsWith("1.") })
    }
}
