package com.telravio.privacy.ui.card

import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.nfc.tech.IsoDep
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.bushscan.riding.R
import com.cssq.base.util.AppContext
import com.telravio.privacy.db.daobase.AppDatabase
import com.telravio.privacy.db.table.FinancialCardInfoBean
import com.telravio.privacy.db.table.NFCCardInfoBean
import com.telravio.privacy.ui.main.MainActivity
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowIsoDep
import org.robolectric.shadows.ShadowNfcAdapter
import org.robolectric.shadows.ShadowToast
import unnamed.ContactlessCardRepository
import unnamed.DispatcherProvider
import unnamed.FinancialCardInfoRepository

/** A 交通联合 card with 12.34 yuan on it: answers SELECT of its AID, READ BINARY of file 0x15 and GET BALANCE. */
@Implements(IsoDep::class)
class TransitCard : ShadowIsoDep() {
    companion object {
        var known = true
        fun hex(s: String) = ByteArray(s.length / 2) { s.substring(it * 2, it * 2 + 2).toInt(16).toByte() }
    }

    @Implementation
    override fun transceive(data: ByteArray): ByteArray = hex(when (data.joinToString("") { "%02X".format(it) }) {
        "00A4040008A000000632010105" -> if (known) "9000" else "6A82"
        "00B0950000" -> "0000000000000000020100000000031040001234" + "20240101" + "20340101" + "0000" + "9000"
        "805C000204" -> "000004D2" + "9000"
        else -> "6A82"
    })
}

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [TransitCard::class])
class CardWalletTest {

    private val db get() = AppDatabase.getInstance()

    @Before
    fun clean() = runBlocking {
        AppContext.set(RuntimeEnvironment.getApplication())
        withContext(DispatcherProvider.io()) { db.clearAllTables() }
        TransitCard.known = true
    }

    private fun openWallet(): CardManageActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.ll_card_manage)!!.performClick()
        return Robolectric.buildActivity(CardManageActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
    }

    @Test
    fun walletListsNfcCardsThenBankCardsAndDeleteAsksAndRemoves() = runBlocking {
        FinancialCardInfoRepository.insert(FinancialCardInfoBean("工商银行", "6222000011112222", 1))
        ContactlessCardRepository.insert(NFCCardInfoBean("我的公交卡", "{\"卡片ID\":\"A1\"}", "A1", 2))
        val wallet = openWallet()
        val rv = wallet.findViewById<RecyclerView>(R.id.recycler_view)!!
        val rows = rowsOf(rv, 2)
        assertEquals(listOf("我的公交卡", "工商银行"), rows.map { it.findViewById<TextView>(R.id.tv_bank_name)!!.text.toString() })
        assertEquals("公交卡", rows[0].findViewById<TextView>(R.id.tv_card_type)!!.text)
        rows[0].findViewById<View>(R.id.tv_use)!!.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertEquals("工商银行", rowsOf(rv, 1)[0].findViewById<TextView>(R.id.tv_bank_name)!!.text.toString())
        assertEquals(emptyList<NFCCardInfoBean>(), ContactlessCardRepository.queryAll())
    }

    @Test
    fun emptyWalletShowsItsEmptyView() {
        val wallet = openWallet()
        waitFor { wallet.findViewById<View>(R.id.tv_empty)!!.visibility == View.VISIBLE }
        assertEquals(View.GONE, wallet.findViewById<View>(R.id.recycler_view)!!.visibility)
    }

    @Test
    fun tappingAnNfcCardShowsItsDetailsAndABankCardCopiesItsNumber() = runBlocking {
        ContactlessCardRepository.insert(NFCCardInfoBean("地铁卡", "{\"卡片ID\":\"B2\",\"余额\":\"5.00元\"}", "B2", 6))
        FinancialCardInfoRepository.insert(FinancialCardInfoBean("建设银行", "6217000033334444", 1))
        val wallet = openWallet()
        val rows = rowsOf(wallet.findViewById(R.id.recycler_view)!!, 2)
        rows[0].performClick()
        val details = Robolectric.buildActivity(NFCDetailActivity::class.java, shadowOf(wallet).nextStartedActivity).setup().get()
        assertEquals(View.GONE, details.findViewById<View>(R.id.tv_save)!!.visibility)
        rowsOf(details.findViewById(R.id.recycler_view)!!, 2)
        rows[1].performClick()
        val clip = wallet.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("6217000033334444", clip.primaryClip!!.getItemAt(0).text.toString())
    }

    private fun readScreen(): IsoDepScreen {
        shadowOf(RuntimeEnvironment.getApplication().packageManager).setSystemFeature(PackageManager.FEATURE_NFC, true)
        val wallet = openWallet()
        wallet.findViewById<View>(R.id.transit_card_text)!!.performClick()
        val intent = shadowOf(wallet).nextStartedActivity
        return Robolectric.buildActivity(NFCEnterActivity::class.java, intent).setup()
    }

    private fun tapCard(screen: IsoDepScreen) {
        val tag = Tag.createMockTag(TransitCard.hex("04A1B2C3"), intArrayOf(3), arrayOf(Bundle()), 0L)
        screen.newIntent(Intent(NfcAdapter.ACTION_TECH_DISCOVERED).putExtra(NfcAdapter.EXTRA_TAG, tag))
    }

    @Test
    fun aReadCardIsLoggedAndOpensItsDetailsWhereSavingAsksTypeAndName() = runBlocking {
        val screen = readScreen()
        tapCard(screen)
        waitFor { screen.get().isFinishing }
        val started = shadowOf(screen.get()).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val data = started.getSerializableExtra("NFC_DATA") as HashMap<String, String>
        assertEquals("04A1B2C3" to "12.34元", data["卡片ID"] to data["余额"])
        assertEquals("31040001234", data["卡号"])
        val history = withContext(DispatcherProvider.io()) { db.query("SELECT dataMap FROM nfc_read_history_table", null).use { it.count } }
        assertEquals(1, history)

        val details = Robolectric.buildActivity(NFCDetailActivity::class.java, started).setup().get()
        details.findViewById<View>(R.id.tv_save)!!.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.et_card_name)!!.setText("我的地铁卡")
        dialog.findViewById<RadioButton>(R.id.rb_metro)!!.isChecked = true
        dialog.findViewById<View>(R.id.tv_save)!!.performClick()
        waitFor { details.isFinishing }
        val saved = ContactlessCardRepository.queryAllByCardId("04A1B2C3").single()
        assertEquals("我的地铁卡" to 6, saved.cardName to saved.type)
    }

    @Test
    fun aSavedOrUnknownCardIsNotOpened() = runBlocking {
        ContactlessCardRepository.insert(NFCCardInfoBean("旧卡", "{}", "04A1B2C3", 2))
        val screen = readScreen()
        tapCard(screen)
        waitFor { ShadowToast.getTextOfLatestToast() == "该NFC卡片已读取" }
        TransitCard.known = false
        ContactlessCardRepository.deleteEntity(ContactlessCardRepository.queryAll().single())
        tapCard(screen)
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(screen.get().isFinishing)
        assertNull(shadowOf(screen.get()).nextStartedActivity)
    }

    @Test
    fun aPhoneWithoutNfcIsTold() {
        ShadowNfcAdapter.setNfcHardwareExists(false)
        val wallet = openWallet()
        wallet.findViewById<View>(R.id.transit_card_text)!!.performClick()
        assertEquals("该手机不支持NFC", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(wallet).nextStartedActivity)
    }
}

typealias IsoDepScreen = org.robolectric.android.controller.ActivityController<NFCEnterActivity>
