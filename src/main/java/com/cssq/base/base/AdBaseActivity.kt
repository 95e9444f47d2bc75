package com.cssq.base.base

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.cssq.ad.AdLoader
import com.cssq.ad.listener.FeedAdListener
import com.cssq.base.config.ProjectConfig
import com.cssq.base.util.AppContext
import com.cssq.base.util.ToastUtil
import com.gyf.immersionbar.ImmersionBar
import org.greenrobot.eventbus.EventBus

/**
 * Base of the app's screens. onCreate binds the layout of [getLayoutId], makes the view model of
 * the class's first type argument ([BaseViewModel] itself for `BaseViewModel<*>`), lays the
 * status bar over the views that [statusBarView]/[statusBarMarginTopView] name, registers on
 * EventBus when [regEvent], then calls [initView], [initDataObserver] and [loadData], and shows an
 * interstitial when [enterLoadInterstitialAd].
 */
abstract class AdBaseActivity<VM : BaseViewModel<*>, B : ViewDataBinding> : AppCompatActivity() {

    lateinit var mViewModel: VM
    lateinit var mDataBinding: B
    val mHandler = Handler(Looper.getMainLooper())

    protected abstract fun getLayoutId(): Int

    protected abstract fun initView(savedInstanceState: Bundle?)

    protected abstract fun initDataObserver()

    protected open fun loadData() {}

    /** The view that the status bar's height is added to (a title bar or a placeholder). */
    protected open fun statusBarView(): View? = null

    /** A view pushed down by the status bar's height through its top margin. */
    protected open fun statusBarMarginTopView(): View? = null

    protected open fun regEvent(): Boolean = false

    protected open fun enterLoadInterstitialAd(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppContext.set(this)
        mDataBinding = DataBindingUtil.setContentView(this, getLayoutId())
        mDataBinding.lifecycleOwner = this
        @Suppress("UNCHECKED_CAST")
        val vmClass = (typeArgumentClass(javaClass, AdBaseActivity::class.java, 0)
            ?: BaseViewModel::class.java) as Class<VM>
        mViewModel = ViewModelProvider(this)[vmClass]
        initStatusBar()
        if (regEvent()) {
            EventBus.getDefault().register(this)
        }
        initView(savedInstanceState)
        initDataObserver()
        loadData()
        if (enterLoadInterstitialAd()) {
            adStartInterstitial()
        }
    }

    private fun initStatusBar() {
        val titleBar = statusBarView()
        val marginTopView = statusBarMarginTopView()
        if (titleBar == null && marginTopView == null) return
        val bar = ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(true)
        titleBar?.let { bar.titleBar(it) }
        marginTopView?.let { bar.titleBarMarginTop(it) }
        bar.init()
    }

    override fun onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        mHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    fun requireContext(): Context = this

    fun requireActivity(): FragmentActivity = this

    fun showToast(msg: String) {
        ToastUtil.showShort(msg)
    }

    /**
     * Loads a feed ad into [container], unless the user has removed feed ads. [adTag], [preload]
     * and [showClose] are passed on to the ad module.
     */
    fun adStartFeed(
        container: ViewGroup,
        listener: FeedAdListener? = null,
        adTag: String? = null,
        preload: Boolean = false,
        showClose: Boolean = true,
    ) {
        if (ProjectConfig.removeAdFeed) return
        AdLoader.loadFeed(this, container, listener, adTag, preload, showClose)
    }

    fun adStartInterstitial(
        onLoad: () -> Unit = {},
        onShow: () -> Unit = {},
        onClose: () -> Unit = {},
    ) {
        AdLoader.showInterstitial(this, onLoad, onShow, onClose)
    }

    /**
     * Plays a reward video: [onShow] when it shows, [onReward] once the reward is earned,
     * [onRewardClose] when it is closed. [showLoading] shows a loading dialog while it loads.
     */
    fun startRewardVideoAD(
        showLoading: Boolean = true,
        onShow: (() -> Unit)? = null,
        onReward: (() -> Unit)? = null,
        onRewardClose: (() -> Unit)? = null,
    ) {
        AdLoader.showRewardVideo(this, showLoading, onShow, onReward, onRewardClose)
    }
}
