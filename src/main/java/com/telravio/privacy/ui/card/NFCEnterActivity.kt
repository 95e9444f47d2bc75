/*
 * Waits for a contactless card while showing a spinning scan animation and a countdown hint.
 * onResume and onPause turn NFC foreground dispatch on and off through NfcHelper, so a card tapped
 * while this screen is in front is delivered to onNewIntent. There the card data is read into a
 * map. If a stored card already has the same card ID, the read is dropped with a toast. Otherwise
 * the map is stored as read history in JSON with a timestamp, then handed to NFCDetailActivity
 * with the card type received at start. A timer turns the hint orange if no card arrives.
 */
package com.telravio.privacy.ui.card

import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.animation.AnimationUtils

import androidx.lifecycle.lifecycleScope

import com.bushscan.riding.R
import com.cssq.base.base.BaseViewModel
import com.cssq.base.util.ToastUtil
import com.google.gson.Gson
import com.telravio.privacy.base.BusinessBaseActivity
import com.telravio.privacy.databinding.ActivityNfcEnterBinding
import com.telravio.privacy.db.table.NFCReadHistoryBean

import kotlinx.coroutines.launch

import java.util.Calendar
import java.util.Timer
import java.util.TimerTask

import unnamed.CardType
import unnamed.ContactlessCardRepository
import unnamed.NFCReadHistoryRepository
import unnamed.NfcHelper

class NFCEnterActivity : BusinessBaseActivity<BaseViewModel<*>, ActivityNfcEnterBinding>() {
    /**
     * The timer's first tick is immediate, so the value goes 4, 3, 2, 1, 0, -1 over about five
     * seconds, and the hint changes on reaching -1.
     */
    private var countdown: Int = 5
    private var timer: Timer? = null
    private var animator: ObjectAnimator? = null

    /**
     * Read from the intent in initView and passed on unchanged to NFCDetailActivity.
     */
    var cardType = CardType.TRANSIT_CARD
        private set

    companion object {
        fun start(
            context: Context,
            type: CardType,
        ) {
            val starter = Intent(context, NFCEnterActivity::class.java)
            starter.putExtra("CARD_TYPE", type)
            context.startActivity(starter)
        }
    }

    private fun startRotationAnimation() {
        // One full turn per second, repeating until onDestroy cancels it.
        animator = ObjectAnimator.ofFloat(mDataBinding.ivScan, "rotation", 0f, 360f).apply {
            duration = 1000 // Animation duration in milliseconds
            repeatCount = ObjectAnimator.INFINITE
        }
        animator?.start()
        val shadeAnimation = AnimationUtils.loadAnimation(
            requireContext(),
            R.anim.nfc_shade
        )
        mDataBinding.ivShade.animation = shadeAnimation
    }

    override fun initView(savedInstanceState: Bundle?) {
        cardType = intent.getSerializableExtra("CARD_TYPE") as CardType
        mDataBinding.titleBar.ivBack.setOnClickListener {
            finish()
        }
        mDataBinding.titleBar.tvTitle.text = "读卡"
        startRotationAnimation()

        timer = Timer()
        // TimerTask runs on the Timer's own thread, which is why the view changes go through
        // runOnUiThread.
        timer?.schedule(object : TimerTask() {
            override fun run() {
                countdown--
                if (countdown < 0) {
                    // Cancelling both the task and the timer stops further ticks and ends the
                    // timer thread.
                    cancel() // 停止定时器
                    timer?.cancel()
                    runOnUiThread {
                        // 在 UI 线程中更新界面
                        mDataBinding.tvTip.text = "未检测到卡片，请将卡片贴近手机"
                        mDataBinding.tvTip.setTextColor(Color.parseColor("#F6A72F"))
                    }
                }
            }
        }, 0, 1000)
    }

    override fun initDataObserver() {
    }

    override fun getLayoutId() = R.layout.activity_nfc_enter

    override fun statusBarView(): View = mDataBinding.titleBar.vStatusBar

    override fun onDestroy() {
        super.onDestroy()
        animator?.cancel()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // A null or empty result means nothing usable was read, and the intent is ignored.
        val dataMap = NfcHelper.instance.readNfcData(intent)
        if (dataMap != null && dataMap.isNotEmpty()) {
            lifecycleScope.launch {
                // Without a card ID key there is nothing to match, so such a card always goes on
                // to history and the detail screen.
                val findCardList = if (dataMap.containsKey("卡片ID")) {
                    ContactlessCardRepository.queryAllByCardId(dataMap["卡片ID"]!!)
                } else {
                    null
                }
                if (findCardList?.isNotEmpty() == true) {
                    ToastUtil.showShort("该NFC卡片已读取")
                    return@launch
                }
                // History keeps the whole map as JSON plus the read time in epoch milliseconds.
                val dataStr = Gson().toJson(dataMap)
                NFCReadHistoryRepository.insert(
                    NFCReadHistoryBean(
                        dataMap = dataStr,
                        readTime = Calendar.getInstance().timeInMillis
                    )
                )
                // The flag false keeps the save button visible; finishing means Back from the
                // detail screen does not return to the scanner.
                NFCDetailActivity.start(this@NFCEnterActivity, dataMap, false, cardType)
                finish()
            }

        }
    }

    override fun onPause() {
        super.onPause()
        // Foreground dispatch may only be active while the activity is resumed, so it is disabled
        // here and enabled again in onResume.
        NfcHelper.instance.disableForegroundDispatch(this)
    }

    override fun onResume() {
        super.onResume()
        NfcHelper.instance.enableForegroundDispatch(this)
    }
}
