/*
 * Exercises the mine tab: its login entry, agreement links, WeChat login, logout and account
 * cancellation, feedback and the about screen, all against the in-process ApiServer. Every
 * activity a test builds is recorded in opened, and tearDown destroys them newest first. click
 * returns the intent a tap started, and open turns that intent into a live activity, so a test
 * follows the app from screen to screen. login goes through AppRepository and UserInfoManager
 * rather than the UI, then pauses and resumes MainActivity so the tab shows the new user.
 * serverKnows asks the server whether a token still resolves.
 */
package com.telravio.privacy.ui.mine

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import apiserver.ApiServer
import com.bushscan.riding.R
import com.bushscan.riding.wxapi.WXEntryActivity
import com.cssq.ad.util.ProjectJsonConfig
import com.cssq.base.net.TransportResult
import com.google.android.material.tabs.TabLayout
import com.telravio.privacy.ui.login.WxLoginActivity
import com.telravio.privacy.ui.main.MainActivity
import com.telravio.privacy.ui.main.waitFor
import com.telravio.privacy.ui.mine.activity.AboutActivity
import com.telravio.privacy.ui.mine.activity.FeedbackActivity
import com.telravio.privacy.ui.mine.activity.UserActivity
import com.telravio.privacy.ui.web.WebViewActivity
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import unnamed.AppRepository
import unnamed.UserInfoManager
import unnamed.getApiService

@RunWith(RobolectricTestRunner::class)
class MineTabTest {

    /**
     * Controllers of every activity built here, in creation order, so tearDown can close them all.
     */
    private val opened = mutableListOf<ActivityController<*>>()
    // The server first: the first tab asks it for the weather as MainActivity starts.
    private val server = ApiServer.start()
    /**
     * Recorded in opened like every other screen, so tearDown destroys it last.
     */
    private val mainController = Robolectric.buildActivity(MainActivity::class.java).setup().also { opened += it }
    private val main = mainController.get()

    init {
        ApiServer.start()
        // Selects the last tab by position, unlike openTab, which finds a tab by its title.
        main.findViewById<TabLayout>(R.id.tab_layout)!!.run { getTabAt(tabCount - 1)!!.select() }
    }

    @After
    fun tearDown() = opened.reversed().forEach { it.pause().stop().destroy() }

    private fun <T : Activity> open(intent: Intent): T {
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<T>
        return Robolectric.buildActivity(cls, intent).setup().also { opened += it }.get()
    }

    /** Clicks [id] in [activity] and returns the screen it started. */
    private fun click(activity: Activity, id: Int): Intent? {
        activity.findViewById<View>(id)!!.performClick()
        // Takes the started intent off the queue; null when the tap started nothing.
        return shadowOf(activity).nextStartedActivity
    }

    private fun text(activity: Activity, id: Int) = activity.findViewById<TextView>(id)!!.text.toString()

    /** Logs a user in on the server and keeps the login, then comes back to the mine tab. */
    private fun login(code: String): String {
        // The cast throws if the server call returns anything other than TransportResult.Success.
        val info = (runBlocking { AppRepository().wechatLogin(hashMapOf("code" to code)) } as TransportResult.Success).data
        UserInfoManager.saveLoginInfo(info)
        // Pausing and resuming is what makes the tab reload the stored user; the nickname is then
        // awaited.
        mainController.pause().resume()
        waitFor { text(main, R.id.login_text) == info.nickname }
        return info.token!!
    }

    /**
     * An error_code of 0 means the server still has an account for the token.
     */
    private fun serverKnows(token: String) = runBlocking { getApiService().centerInfo(token).error_code == 0 }

    @Test
    fun mineTabShowsTheUserAndOpensItsEntries() {
        assertEquals("立即登录", text(main, R.id.login_text))
        assertEquals(WxLoginActivity::class.java.name, click(main, R.id.login_text)!!.component!!.className)
        val agreement = click(main, R.id.user_agreement_layout)!!
        // The user agreement opens the web screen with the service link as its "url" extra, and
        // the page below loads that link.
        assertEquals(ProjectJsonConfig.getServiceLink(), agreement.getStringExtra("url"))
        val page = open<WebViewActivity>(agreement).findViewById<WebView>(R.id.web_view)!!
        assertEquals(ProjectJsonConfig.getServiceLink(), shadowOf(page).lastLoadedUrl)
        assertEquals(ProjectJsonConfig.getPolicyLink(), click(main, R.id.privacy_agreement_layout)!!.getStringExtra("url"))
        assertEquals(FeedbackActivity::class.java.name, click(main, R.id.feedback_text)!!.component!!.className)
        assertEquals(AboutActivity::class.java.name, click(main, R.id.about_layout)!!.component!!.className)

        login("mine")
        // A user logged in through login() is shown with a nickname starting with "微信用户".
        assertTrue(text(main, R.id.login_text).startsWith("微信用户"))
        assertEquals(UserActivity::class.java.name, click(main, R.id.avatar_image)!!.component!!.className)
    }

    @Test
    fun loginNeedsTheAgreementThenTakesTheWeChatResponse() {
        val login = open<WxLoginActivity>(click(main, R.id.login_text)!!)
        // With the agreement not ticked, the login button starts nothing and only shows a toast.
        assertNull(click(login, R.id.btLogin))
        assertEquals("请先勾选同意相关协议", ShadowToast.getTextOfLatestToast())

        login.findViewById<View>(R.id.tvAgreement)!!.performClick()
        // Reset so the null check below proves that the second tap showed no toast at all.
        ShadowToast.reset()
        click(login, R.id.btLogin)
        assertNull(ShadowToast.getTextOfLatestToast())
        // The WeChat app answers through the SDK's response entry.
        open<WXEntryActivity>(Intent(main, WXEntryActivity::class.java))
            .onResp(SendAuth.Resp().apply { code = "wx-code"; errCode = BaseResp.ErrCode.ERR_OK })
        var next: Intent? = null
        // The intent is captured inside the wait because nextStartedActivity removes it from the
        // queue.
        waitFor { shadowOf(login).nextStartedActivity?.also { next = it } != null }
        assertEquals(MainActivity::class.java.name, next!!.component!!.className)
        assertTrue(UserInfoManager.isLogin())
    }

    @Test
    fun aRefusedWeChatAuthLogsNobodyIn() {
        open<WxLoginActivity>(click(main, R.id.login_text)!!)
        open<WXEntryActivity>(Intent(main, WXEntryActivity::class.java))
            .onResp(SendAuth.Resp().apply { code = ""; errCode = BaseResp.ErrCode.ERR_USER_CANCEL })
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(UserInfoManager.isLogin())
    }

    @Test
    fun accountPageLogsOutAndCancels() {
        for (button in listOf(R.id.tv_logout, R.id.tv_logoff)) {
            // The login code differs on each pass, so each button is tried with a freshly
            // logged-in account and its own token.
            val token = login("account$button")
            val account = open<UserActivity>(click(main, R.id.avatar_image)!!)
            account.findViewById<View>(button)!!.performClick()
            waitFor { account.isFinishing }
            assertFalse(UserInfoManager.isLogin())
            // After both logout and logoff the server no longer resolves the token.
            assertFalse(serverKnows(token))
            assertEquals("立即登录", text(main, R.id.login_text))
        }
    }

    @Test
    fun mineLogoffCancelsTheAccountAndItsButtonsComeBackAfterLogin() {
        val token = login("logoff")
        // logoff_text cancels the account straight from the mine tab, with no account page.
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.logoff_text)!!.visibility)
        main.findViewById<View>(R.id.logoff_text)!!.performClick()
        waitFor { text(main, R.id.login_text) == "立即登录" }
        assertFalse(serverKnows(token))
        // Once nobody is logged in the logout button is hidden, and a new login shows both buttons
        // again.
        assertEquals(View.GONE, main.findViewById<View>(R.id.logout_text)!!.visibility)

        login("again")
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.logout_text)!!.visibility)
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.logoff_text)!!.visibility)
    }

    @Test
    fun feedbackNeedsContentAndContactThenReachesTheServer() {
        val feedback = open<FeedbackActivity>(click(main, R.id.feedback_text)!!)
        // The feedback count before any submit; the two refused submits below must leave it
        // unchanged.
        val before = ApiServer.feedbacks.size
        click(feedback, R.id.commit_button)
        assertEquals("请输入反馈的问题或建议", ShadowToast.getTextOfLatestToast())
        feedback.findViewById<EditText>(R.id.content_input)!!.setText("车次信息有误")
        click(feedback, R.id.commit_button)
        assertEquals("请输入联系方式", ShadowToast.getTextOfLatestToast())
        assertEquals(before, ApiServer.feedbacks.size)

        feedback.findViewById<EditText>(R.id.contact_input)!!.setText("13800000000")
        click(feedback, R.id.commit_button)
        waitFor { feedback.isFinishing }
        assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast())
        // The server's stored fields minus "token" must equal exactly the content and phone that
        // were typed.
        assertEquals(mapOf("content" to "车次信息有误", "phone" to "13800000000"), ApiServer.feedbacks.last() - "token")
    }

    @Test
    fun aboutShowsTheVersionAndCopiesTheFilingNumber() {
        val about = open<AboutActivity>(click(main, R.id.about_layout)!!)
        assertEquals("公交扫码乘车 v1.0.0", text(about, R.id.version_text))
        // Tapping the filing number both copies it and opens a web page, so the clipboard, toast
        // and intent are all checked.
        val filing = click(about, R.id.icp_text)!!
        val clip = (about.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
        assertEquals(ProjectJsonConfig.getAppIcpRecordNumber(), clip.getItemAt(0).text)
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast())
        // The page URL is the filing link with the record number appended.
        assertEquals(ProjectJsonConfig.filingLink() + ProjectJsonConfig.getAppIcpRecordNumber(), filing.getStringExtra("url"))
    }
}
