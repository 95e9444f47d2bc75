package com.cssq.base.config

/** Ad settings of the app. */
object ProjectConfig {

    val config = Config()

    /** True while the user has removed the feed ads; [com.cssq.base.base.AdBaseActivity.adStartFeed] then loads none. */
    var removeAdFeed = false
        private set

    fun setRemoveAdFeed(remove: Boolean) {
        removeAdFeed = remove
    }

    /**
     * [isBlackAd]: the app shows no ads at all. [isShowAdIcon]: actions behind a reward video carry
     * the ad mark and play the video before they run.
     */
    class Config(
        val isBlackAd: Boolean = false,
        val isShowAdIcon: Boolean = true,
    )
}
