/*
 * Tests the card wallet end to end under Robolectric. Saved NFC cards and bank cards are listed,
 * opened, copied and deleted; a tapped transit card is read and logged, then saved with a chosen
 * name and type; a card already saved, or one that cannot be read, opens nothing; and a phone
 * without NFC is told so. Card reads go through the TransitCard shadow, whose transceive answers
 * fixed commands with fixed replies. Each new screen is built from the intent the previous one
 * started, so it gets the extras the app really sent. The database and TransitCard.known are
 * static state, reset before every test.
 */
package com.telravio.privacy.ui.card

import android.content.*
import android.content.pm.PackageManager
import android.nfc.*
import android.nfc.tech.IsoDep
import android.os.Bundle
import android.view.View
import android.widget.*
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.bushscan.riding.R
import com.telravio.privacy.db.daobase.AppDatabase
import com.telravio.privacy.db.table.*
import com.telravio.privacy.ui.main.MainActivity
import com.telravio.privacy.ui.main.emptyDatabase
import com.telravio.privacy.ui.main.openTab
import com.telravio.privacy.ui.main.rowsOf
import com.telravio.privacy.ui.main.waitFor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.*
import org.robolectric.shadows.*
import unnamed.ContactlessCardRepository
import unnamed.FinancialCardInfoRepository

/** A 交通联合 card holding 12.34 yuan: answers SELECT of its AID, READ BINARY of file 0x15, GET BALANCE. */
@Implements(IsoDep::class)
class TransitCard : ShadowIsoDep() {
    /**
     * Companion state is static: all shadow instances share it, and it carries over from one test
     * to the next in the same process, which is why clean resets known.
     */
    companion object {
        /**
         * When false, the SELECT command gets the same reply as an unrecognised command, so the
         * app sees a card it cannot read.
         */
        var known = true
        /**
         * Reads two hex digits per byte: "04A1" gives 0x04 and 0xA1, and an odd trailing digit is
         * dropped.
         */
        fun hex(s: String) = ByteArray(s.length / 2) { s.substring(it * 2, it * 2 + 2).toInt(16).toByte() }
    }

    /**
     * The command bytes, negative ones included, are written as uppercase two-digit hex and
     * matched as one whole string; the chosen reply goes back through hex to become bytes.
     */
    @Implementation
    override fun transceive(data: ByteArray): ByteArray = hex(when (data.joinToString("") { "%02X".format(it) }) {
        "00A4040008A000000632010105" -> if (known) "9000" else "6A82"
        "00B0950000" -> "00".repeat(10) + "00000000031040001234" + "2024010120340101" + "0000" + "9000"
        "805C000204" -> "000004D29000"
        else -> "6A82"
    })
}

/**
 * The shadow replaces IsoDep in every test of this class.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [TransitCard::class])
class CardWalletTest {

    @Before
    fun clean() {
        // Each test starts from an empty database, because rows left by another test would change
        // the counts.
        emptyDatabase()
        TransitCard.known = true
    }

    /**
     * Reaches the wallet the way a user does, through the travel tab's card-manage entry, and
     * builds it from the intent that MainActivity started.
     */
    private fun openWallet(): CardManageActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.openTab(R.string.tab_travel)
        main.findViewById<View>(R.id.ll_card_manage)!!.performClick()
        return Robolectric.buildActivity(CardManageActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
    }

    /**
     * n is the number of rows the list is expected to hold.
     */
    private fun rows(wallet: CardManageActivity, n: Int) = rowsOf(wallet.findViewById<RecyclerView>(R.id.recycler_view)!!, n)

    /**
     * Throws if a row lacks the view, so a layout change fails loudly.
     */
    private fun View.text(id: Int) = findViewById<TextView>(id)!!.text.toString()

    /**
     * The NFC card is listed before the bank card, although it was inserted second.
     */
    @Test
    fun walletListsNfcCardsThenBankCardsOpensOrCopiesThemAndDeleteAsksAndRemoves() = runBlocking {
        FinancialCardInfoRepository.insert(FinancialCardInfoBean("工商银行", "6222000011112222", 1))
        // Type 2 is shown as 公交卡, as the first assertion checks; the JSON map supplies the rows of
        // the details screen.
        ContactlessCardRepository.insert(NFCCardInfoBean("我的公交卡", "{\"卡片ID\":\"A1\",\"余额\":\"5.00元\"}", "A1", 2))
        val wallet = openWallet()
        val rows = rows(wallet, 2)
        assertEquals(listOf("我的公交卡", "公交卡", "工商银行"), listOf(rows[0].text(R.id.tv_bank_name), rows[0].text(R.id.tv_card_type), rows[1].text(R.id.tv_bank_name)))
        // An NFC row opens its details screen, where the hidden save button marks a card that is
        // already in the wallet.
        rows[0].performClick()
        val details = Robolectric.buildActivity(NFCDetailActivity::class.java, shadowOf(wallet).nextStartedActivity).setup().get()
        assertEquals(View.GONE, details.findViewById<View>(R.id.tv_save)!!.visibility)
        // The second details row carries the 余额 value from the stored JSON.
        assertEquals("5.00元", rowsOf(details.findViewById(R.id.recycler_view)!!, 2)[1].text(R.id.tv_value))
        // A bank row opens no screen; it copies the full card number to the clipboard instead.
        rows[1].performClick()
        val clip = wallet.getSystemService(ClipboardManager::class.java).primaryClip!!
        assertEquals("6222000011112222", clip.getItemAt(0).text.toString())
        // tv_use on an NFC row asks for confirmation first; only the positive button deletes,
        // after which the list keeps just the bank card.
        rows[0].findViewById<View>(R.id.tv_use)!!.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertEquals("工商银行", rows(wallet, 1)[0].text(R.id.tv_bank_name))
        // The card is gone from the database, not only from the list.
        assertEquals(emptyList<NFCCardInfoBean>(), ContactlessCardRepository.queryAll())
    }

    /**
     * Declares NFC hardware so that the wallet's transit-card entry opens the reader instead of
     * showing a toast, and returns the controller so that later taps can be delivered as new
     * intents.
     */
    private fun readScreen(): ActivityController<NFCEnterActivity> {
        shadowOf(RuntimeEnvironment.getApplication().packageManager).setSystemFeature(PackageManager.FEATURE_NFC, true)
        val wallet = openWallet()
        wallet.findViewById<View>(R.id.transit_card_text)!!.performClick()
        return Robolectric.buildActivity(NFCEnterActivity::class.java, shadowOf(wallet).nextStartedActivity).setup()
    }

    private fun ActivityController<NFCEnterActivity>.tapCard() {
        // The tag id 04A1B2C3 comes back as the card ID that the test checks; the tag's single
        // tech entry has empty extras.
        val tag = Tag.createMockTag(TransitCard.hex("04A1B2C3"), intArrayOf(3), arrayOf(Bundle()), 0L)
        // newIntent delivers the tag through onNewIntent, which is how a reader already in the
        // foreground receives a tap.
        newIntent(Intent(NfcAdapter.ACTION_TECH_DISCOVERED).putExtra(NfcAdapter.EXTRA_TAG, tag))
    }

    /**
     * A full read finishes the reader and starts the details screen, with the values read placed
     * in NFC_DATA.
     */
    @Test
    fun aReadCardIsLoggedAndOpensItsDetailsWhereSavingAsksTypeAndName() = runBlocking {
        val screen = readScreen()
        screen.tapCard()
        // The read completes later, so the test waits for the reader to finish.
        waitFor { screen.get().isFinishing }
        val started = shadowOf(screen.get()).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val data = started.getSerializableExtra("NFC_DATA") as HashMap<String, String>
        // The card ID comes from the tag; the balance and card number come from the shadow's
        // replies.
        assertEquals(listOf("04A1B2C3", "12.34元", "31040001234"), listOf(data["卡片ID"], data["余额"], data["卡号"]))
        // The query runs on the IO dispatcher, off the test's main thread.
        val history = withContext(Dispatchers.IO) {
            // Only rows are counted: one read makes exactly one history row.
            AppDatabase.getInstance().query("SELECT dataMap FROM nfc_read_history_table", null).use { it.count }
        }
        assertEquals(1, history)
        val details = Robolectric.buildActivity(NFCDetailActivity::class.java, started).setup().get()
        // On a card not yet saved, save opens a dialog that asks for a name and a type.
        details.findViewById<View>(R.id.tv_save)!!.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.et_card_name)!!.setText("我的地铁卡")
        // 地铁 is stored as type 6, as the check on the saved row shows.
        dialog.findViewById<RadioButton>(R.id.rb_metro)!!.isChecked = true
        dialog.findViewById<View>(R.id.tv_save)!!.performClick()
        waitFor { details.isFinishing }
        // single fails if the save wrote no row or more than one.
        val saved = ContactlessCardRepository.queryAllByCardId("04A1B2C3").single()
        assertEquals("我的地铁卡" to 6, saved.cardName to saved.type)
    }

    /**
     * A card already in the wallet is refused with a toast, and a card that cannot be read is
     * ignored without a message.
     */
    @Test
    fun aSavedOrUnknownCardIsNotOpened() = runBlocking {
        // The saved card has the same ID as the tag, so the first tap matches it.
        ContactlessCardRepository.insert(NFCCardInfoBean("旧卡", "{}", "04A1B2C3", 2))
        val screen = readScreen()
        screen.tapCard()
        waitFor { ShadowToast.getTextOfLatestToast() == "该NFC卡片已读取" }
        // known is set to false and the saved card is deleted, so the second tap fails only
        // because the card cannot be read.
        TransitCard.known = false
        ContactlessCardRepository.deleteEntity(ContactlessCardRepository.queryAll().single())
        screen.tapCard()
        waitFor { true }
        // Neither refusal finishes the reader or starts another screen.
        assertEquals(false, screen.get().isFinishing)
        assertNull(shadowOf(screen.get()).nextStartedActivity)
    }

    /**
     * Without NFC hardware the wallet still opens and shows its empty view, and its transit-card
     * entry only shows a toast.
     */
    @Test
    fun anEmptyWalletShowsItsEmptyViewAndAPhoneWithoutNfcIsTold() {
        ShadowNfcAdapter.setNfcHardwareExists(false)
        val wallet = openWallet()
        // The empty view is waited for rather than checked at once.
        waitFor { wallet.findViewById<View>(R.id.tv_empty)!!.visibility == View.VISIBLE }
        wallet.findViewById<View>(R.id.transit_card_text)!!.performClick()
        assertEquals("该手机不支持NFC", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(wallet).nextStartedActivity)
    }
}
