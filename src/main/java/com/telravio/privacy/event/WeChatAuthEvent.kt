package com.telravio.privacy.event

/** A WeChat response: the auth [code] and the SDK's command [type] (1 = auth). */
class WeChatAuthEvent(val code: String, val type: Int)
