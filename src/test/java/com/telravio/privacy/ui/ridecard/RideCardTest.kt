/*
 * Drives the ride-card screens under Robolectric along the path a user taps: the manage list is
 * reached from the main activity's travel tab, and each later screen is built from the intent the
 * previous one started. The database is emptied before each test. Results are checked both in
 * BusCardRepository and in the list rows, and the checks that depend on a save or a refresh are
 * handed to waitFor rather than asserted at once.
 */
package com.telravio.privacy.ui.ridecard

import android.app.Activity
import android.content.*
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.widget.*
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.bushscan.riding.R
import com.telravio.privacy.db.table.RideBusCardInfoBean
import com.telravio.privacy.ui.main.emptyDatabase
import com.telravio.privacy.ui.main.rowsOf
import com.telravio.privacy.ui.main.waitFor
import com.telravio.privacy.ui.main.MainActivity
import com.telravio.privacy.ui.main.openTab
import kotlinx.coroutines.runBlocking
import org.junit.Assert.*
import org.junit.*
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.*
import unnamed.BusCardRepository
import java.io.File

@RunWith(RobolectricTestRunner::class)
class RideCardTest {

    @Before
    fun clean() = emptyDatabase()

    /**
     * Robolectric does not launch started activities by itself. This takes the last intent that
     * from started, builds that activity from it and runs it through setup, so the caller gets a
     * live screen of type T. It does not check which activity the intent targets.
     */
    private fun <T : Activity> next(from: Activity, cls: Class<T>): T =
        Robolectric.buildActivity(cls, shadowOf(from).nextStartedActivity).setup().get()

    /**
     * The travel tab is opened first so that ll_ride_card can be found in the main activity's
     * views before the click.
     */
    private fun openManage(): RideCardManageActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.openTab(R.string.tab_travel)
        main.findViewById<View>(R.id.ll_ride_card)!!.performClick()
        return next(main, RideCardManageActivity::class.java)
    }

    private fun Activity.click(id: Int) = findViewById<View>(id)!!.performClick()

    /**
     * Picks a photo for one side of the card. Clicking side opens an AlertDialog, tapping row item
     * chooses a source, and the activity it then starts for result is answered with RESULT_OK and
     * result. The tests answer item 1 with a content Uri and item 0 with a bitmap under the data
     * extra.
     */
    private fun pick(add: Activity, side: Int, item: Int, result: Intent) {
        add.click(side)
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, item, item.toLong())
        // The result is delivered against the very intent that was started for result, taken from
        // nextStartedActivityForResult, so it reaches the waiting request.
        shadowOf(add).receiveResult(shadowOf(add).nextStartedActivityForResult.intent, Activity.RESULT_OK, result)
    }

    @Test
    fun addACardWithNameNumberAndPhotosAndSeeItInTheList() = runBlocking {
        val manage = openManage()
        // clean() left the table empty, so the empty view has to show before any card is added.
        waitFor { manage.findViewById<View>(R.id.ll_empty)!!.visibility == View.VISIBLE }
        manage.click(R.id.tv_add)
        val add = next(manage, AddRideCardActivity::class.java)
        add.findViewById<EditText>(R.id.et_card_content)!!.setText("北京一卡通")
        add.findViewById<EditText>(R.id.et_card_id)!!.setText("1000123")
        pick(add, R.id.layout_card_front, 1, Intent().setData(Uri.parse("content://media/external/images/7")))
        pick(add, R.id.layout_card_back, 0, Intent().putExtra("data", Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)))
        add.click(R.id.sp_save)
        waitFor { add.isFinishing }
        // single() fails if the save wrote no row or more than one.
        val saved = BusCardRepository.queryAll().single()
        // The front keeps the Uri string exactly as given, while the back, given as a bitmap, must
        // have been written to a file that exists on disk.
        assertEquals(listOf("北京一卡通", "1000123", "content://media/external/images/7", true),
            listOf(saved.cardContent, saved.cardId, saved.cardFront, File(saved.cardBack).isFile))
        val row = rowsOf(manage.findViewById<RecyclerView>(R.id.recycler_view)!!, 2)[0]
        assertEquals("北京一卡通", row.findViewById<TextView>(R.id.tv_bank_name)!!.text.toString())
    }

    @Test
    fun openACardCopyItEditItAndDeleteIt() = runBlocking {
        // The card goes straight into the repository, so the list has one row when the screen
        // opens.
        BusCardRepository.insert(RideBusCardInfoBean("", "公交卡", "001", "", ""))
        val manage = openManage()
        val rv = manage.findViewById<RecyclerView>(R.id.recycler_view)!!
        rowsOf(rv, 2)[0].performClick()
        val look = next(manage, LookRideCardActivity::class.java)
        look.click(R.id.sp_copy)
        val clip = look.getSystemService(ClipboardManager::class.java).primaryClip!!
        // The copied text puts the labelled name and number on two lines.
        assertEquals("卡片名称:公交卡\n卡号:001", clip.getItemAt(0).text.toString())
        look.click(R.id.btn_edit)
        val edit = next(look, AddRideCardActivity::class.java)
        edit.findViewById<EditText>(R.id.et_card_content)!!.setText("公交卡2")
        edit.click(R.id.sp_save)
        waitFor { edit.isFinishing }
        // Editing must update the same card, so exactly one card with the new name remains.
        assertEquals(listOf("公交卡2"), BusCardRepository.queryAll().map { it.cardContent })
        // The row is read again until it shows the edited name, because the list refreshes after
        // the edit screen finishes.
        waitFor { rowsOf(rv, 2)[0].findViewById<TextView>(R.id.tv_bank_name)!!.text.toString() == "公交卡2" }
        rowsOf(rv, 2)[0].performClick()
        // The second look screen was started by the manage screen, so its intent is taken from
        // manage, not from look.
        val look2 = next(manage, LookRideCardActivity::class.java)
        look2.click(R.id.btn_delete)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { look2.isFinishing && manage.findViewById<View>(R.id.ll_empty)!!.visibility == View.VISIBLE }
        assertEquals(emptyList<RideBusCardInfoBean>(), BusCardRepository.queryAll())
    }

    @Test
    fun aCardWithNothingFilledIsNotSaved() {
        // Built directly with id -1 and with nothing filled in, so save must show the hint toast
        // and leave the screen open.
        val add = Robolectric.buildActivity(AddRideCardActivity::class.java, Intent().putExtra("id", -1)).setup().get()
        add.click(R.id.sp_save)
        assertEquals("请填写卡片信息", ShadowToast.getTextOfLatestToast())
        assertFalse(add.isFinishing)
    }
}
