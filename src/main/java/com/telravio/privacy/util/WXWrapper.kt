/*
 * Wraps one WeChat API handle. The constructor creates the handle and registers the app id, and
 * sendAuth and openCustomerService send requests to the WeChat app. The screen that receives
 * WeChat's callback intent passes it to handleIntent, so the SDK can call the given handler with
 * the response.
 */
package com.telravio.privacy.util

import android.content.Context
import android.content.Intent
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * The WeChat open SDK. Requests go to the WeChat app; its responses come back to
 * com.bushscan.riding.wxapi.WXEntryActivity, which posts them as events.
 */
class WXWrapper(context: Context) {

    /**
     * Registration happens while the wrapper is built, so it always comes before any request this
     * wrapper sends.
     */
    private val api: IWXAPI = WXAPIFactory.createWXAPI(context, APP_ID, true).apply { registerApp(APP_ID) }

    /** Asks WeChat for an auth code; it returns as a WeChatAuthEvent. */
    fun sendAuth(state: String) {
        api.sendReq(SendAuth.Req().apply {
            // snsapi_userinfo is the scope that asks for the user's profile along with the code.
            scope = "snsapi_userinfo"
            // WeChat returns state unchanged in the response, so the caller can match the answer
            // to its request.
            this.state = state
        })
    }

    fun openCustomerService() {
        api.sendReq(WXOpenCustomerServiceChat.Req().apply {
            corpId = CORP_ID
            url = CUSTOMER_SERVICE_URL
        })
    }

    /**
     * Returns the SDK's answer to whether the intent was a WeChat response that it handled.
     */
    fun handleIntent(intent: Intent, handler: IWXAPIEventHandler): Boolean = api.handleIntent(intent, handler)

    companion object {
        // The app's WeChat ids are not in the code.
        const val APP_ID = ""
        const val CORP_ID = ""
        const val CUSTOMER_SERVICE_URL = ""
    }
}
