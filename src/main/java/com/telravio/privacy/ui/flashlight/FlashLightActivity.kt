/*
 * Full-screen torch switch: one button flips the torchOn flag, and updateTorch applies that flag
 * to every camera that reports a flash unit through CameraManager. The button image follows the
 * flag after the switch is attempted, and a failed switch reverts it. onDestroy turns the torch
 * off on every flash camera, whatever torchOn says, before calling the base class. The screen also
 * watches the view model's flashState and closes with a toast when it becomes true. cameraManager
 * is assigned at the end of initView, and both the click handler and onDestroy depend on that
 * having happened.
 */
package com.telravio.privacy.ui.flashlight

import android.graphics.Color
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.bushscan.riding.R
import com.cssq.base.base.AdBaseActivity
import com.cssq.base.util.ToastUtil
import com.telravio.privacy.databinding.ActivityFlashlightBinding

class FlashLightActivity : AdBaseActivity<FlashLightViewModel, ActivityFlashlightBinding>() {
    private val inputMethodManager by lazy {
        requireContext().getSystemService(
            INPUT_METHOD_SERVICE
        ) as InputMethodManager
    }
    private lateinit var cameraManager: CameraManager
    /**
     * Starts false, which assumes the torch is off when the screen opens.
     */
    private var torchOn = false


    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        return super.dispatchTouchEvent(ev)
    }

    override fun initDataObserver() {

        // Only a true value acts; false or no value leaves the screen open.
        mViewModel.flashState.observe(this, { flash ->
            if (flash) {
                ToastUtil.showShort("感谢您的反馈")
                finish()
            }
        })
    }

    override fun initView(savedInstanceState: Bundle?) {

        val cityName = intent.getStringExtra("cityName")

        mDataBinding.run {
            toolbar.tvTitle.text = "手电筒"
            toolbar.tvTitle.setTextColor(Color.WHITE)
            toolbar.ivBack.setImageResource(com.cssq.base.R.drawable.icon_back_white)
            toolbar.ivBack.setOnClickListener {
                finish()
            }
            openLightIcon.setOnClickListener {
                // torchOn is flipped before updateTorch so the new state is the one applied. A
                // failed switch flips it back, so the icon shows the torch as it is.
                torchOn = !torchOn
                updateTorch()
                // The image shows the opposite action: while the torch is on it shows the close
                // icon, and while off the open icon.
                if (torchOn) {
                    openLightIcon.setImageResource(R.drawable.ic_flash_close)
                } else {
                    openLightIcon.setImageResource(R.drawable.ic_flash_open)
                }
            }
        }
        // Taps reach the listener only after initView returns, so this is set before updateTorch
        // first runs.
        cameraManager = getSystemService(CAMERA_SERVICE) as CameraManager
    }

    override fun onDestroy() {
        // Activity在销毁的时候关闭闪光灯
        try {
            // A CameraAccessException ends the loop early and is only logged, and super.onDestroy
            // still runs afterwards.
            val ids = cameraManager.cameraIdList
            for (id in ids) {
                val characteristics = cameraManager.getCameraCharacteristics(id)
                // 查询该相机设备是否包含闪光灯
                val flashAvailable = characteristics.get(CameraCharacteristics.FLASH_INFO_AVAILABLE)
                if (flashAvailable == true) {
                    cameraManager.setTorchMode(id, false)
                }
            }
        } catch (e: CameraAccessException) {
            e.printStackTrace()
        }
        super.onDestroy()
    }

    /**
     * Applies torchOn to every camera that has a flash, not just one. A CameraAccessException
     * stops the loop and flips torchOn back; cameras already changed keep the new state.
     */
    private fun updateTorch() {
        try {
            val ids = cameraManager.getCameraIdList()
            for (id in ids) {
                val characteristics: CameraCharacteristics = cameraManager.getCameraCharacteristics(id)
                // 查询该相机设备是否包含闪光灯
                val flashAvailable: Boolean? = characteristics.get(CameraCharacteristics.FLASH_INFO_AVAILABLE)
                // A null FLASH_INFO_AVAILABLE fails the == true test, so such a camera is treated
                // as having no flash.
                if (flashAvailable == true) {
                    cameraManager.setTorchMode(id, torchOn)
                }
            }
        } catch (e: CameraAccessException) {
            e.printStackTrace()
            // Reverting here makes the image chosen after the call match the torch as it is.
            torchOn = !torchOn
        }
    }


    override fun getLayoutId() = R.layout.activity_flashlight

    override fun statusBarView(): View {
        return mDataBinding.toolbar.vStatusBar
    }

    override fun enterLoadInterstitialAd(): Boolean {
        return false
    }
}
