/*
 * Checks the bus ride code screen, started with travelType 0 in its intent. The screen is built
 * and set up when the test instance is created and torn down in tearDown. The test logs in by
 * feeding an auth code to the WeChat response entry, waits until the code area replaces the login
 * button, and then checks that a refresh draws a new code bitmap and that the brightness control
 * switches between two fixed levels.
 */
package com.telravio.privacy.ui.home.activity

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import apiserver.ApiServer
import com.bushscan.riding.R
import com.bushscan.riding.wxapi.WXEntryActivity
import com.tencent.mm.opensdk.modelmsg.SendAuth
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.UserInfoManager

/** The ride code screen, started as the home tab's guide starts it (with its travel type). */
@RunWith(RobolectricTestRunner::class)
class RideBusCodeActivityTest {

    /**
     * Built at field initialisation, so every test gets a fresh screen that has gone through
     * create, start and resume before its body runs.
     */
    private val controller = Robolectric.buildActivity(
        RideBusCodeActivity::class.java,
        Intent().putExtra("travelType", 0)
    ).setup()
    private val screen = controller.get()

    @After
    fun tearDown() {
        controller.pause().stop().destroy()
    }

    private fun view(id: Int) = screen.findViewById<View>(id)!!

    /**
     * Throws if the image view holds no drawable, or one that is not a BitmapDrawable.
     */
    private fun qrCode(): Bitmap = (screen.findViewById<ImageView>(R.id.iv_qr_code)!!.drawable as BitmapDrawable).bitmap

    @Test
    fun rideCodeNeedsLoginThenShowsARefreshingCodeWithBrightnessToggle() {
        // Started after the screen was built but before the login tap, so the login request has a
        // server to reach.
        ApiServer.start()
        assertEquals("公交乘车码", screen.findViewById<TextView>(R.id.tv_title)!!.text)
        assertEquals(View.VISIBLE, view(R.id.sp_wx_login).visibility)
        assertEquals(View.GONE, view(R.id.ll_qr_code).visibility)

        view(R.id.sp_wx_login).performClick()
        // Passes the auth code the way the SDK's response entry would receive it from the WeChat
        // app.
        Robolectric.buildActivity(WXEntryActivity::class.java).create().get()
            .onResp(SendAuth.Resp().apply { code = "ride-code" })
        // Polls up to 250 times with 20 ms sleeps, about five seconds, for the login to finish and
        // the code area to appear.
        repeat(250) {
            shadowOf(Looper.getMainLooper()).idle()
            if (view(R.id.ll_qr_code).visibility == View.VISIBLE) return@repeat
            Thread.sleep(20)
        }
        assertEquals(View.VISIBLE, view(R.id.ll_qr_code).visibility)
        assertEquals(View.GONE, view(R.id.sp_wx_login).visibility)
        assertEquals(true, UserInfoManager.isLogin())

        val first = qrCode()
        Thread.sleep(5)
        // The assertion below needs the refreshed bitmap to differ from the first; sameAs compares
        // size, config and pixels.
        view(R.id.ll_refresh).performClick()
        assertFalse(first.sameAs(qrCode()))

        // The first tap sets full brightness and labels the control "高亮"; the second sets 0.4 and
        // "正常".
        view(R.id.sp_light).performClick()
        assertEquals(1.0f, screen.window.attributes.screenBrightness)
        assertEquals("高亮", screen.findViewById<TextView>(R.id.tv_light)!!.text)
        view(R.id.sp_light).performClick()
        assertEquals(0.4f, screen.window.attributes.screenBrightness)
        assertEquals("正常", screen.findViewById<TextView>(R.id.tv_light)!!.text)
    }
}
