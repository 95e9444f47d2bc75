package com.bushscan.riding.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.telravio.privacy.event.WeChatAuthEvent
import com.telravio.privacy.util.WXWrapper
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import org.greenrobot.eventbus.EventBus

/** Where the WeChat app returns its responses (the SDK's fixed place: <package>.wxapi.WXEntryActivity). */
class WXEntryActivity : Activity(), IWXAPIEventHandler {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!WXWrapper(this).handleIntent(intent, this)) finish()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        if (!WXWrapper(this).handleIntent(intent, this)) finish()
    }

    override fun onReq(req: BaseReq) {
        finish()
    }

    /** A granted auth is posted with its code; a refused or cancelled one is dropped. */
    override fun onResp(resp: BaseResp) {
        if (resp is SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            EventBus.getDefault().post(WeChatAuthEvent(resp.code.orEmpty(), resp.type))
        }
        finish()
    }
}
