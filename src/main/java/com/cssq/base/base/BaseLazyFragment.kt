package com.cssq.base.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import org.greenrobot.eventbus.EventBus

/**
 * Base of the app's fragments: binds the layout of [getLayoutId], makes the view model of the
 * class's first type argument, registers on EventBus while the view lives when [regEvent], calls
 * [initView], [initDataObserver] and [loadData] once the view is made, and [lazyLoadData] on the
 * first resume of each view. Ads go through the hosting [AdBaseActivity].
 */
abstract class BaseLazyFragment<VM : BaseViewModel<*>, B : ViewDataBinding> : Fragment() {

    lateinit var mViewModel: VM
    lateinit var mDataBinding: B
    private var lazyLoaded = false

    protected abstract fun getLayoutId(): Int

    protected abstract fun initView(savedInstanceState: Bundle?)

    protected abstract fun initDataObserver()

    protected open fun loadData() {}

    /** Work left until the fragment is first shown. */
    protected open fun lazyLoadData() {}

    protected open fun regEvent(): Boolean = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        mDataBinding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
        mDataBinding.lifecycleOwner = viewLifecycleOwner
        @Suppress("UNCHECKED_CAST")
        val vmClass = (typeArgumentClass(javaClass, BaseLazyFragment::class.java, 0)
            ?: BaseViewModel::class.java) as Class<VM>
        mViewModel = ViewModelProvider(this)[vmClass]
        if (regEvent() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        return mDataBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(savedInstanceState)
        initDataObserver()
        loadData()
    }

    override fun onResume() {
        super.onResume()
        if (!lazyLoaded) {
            lazyLoaded = true
            lazyLoadData()
        }
    }

    override fun onDestroyView() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        lazyLoaded = false
        super.onDestroyView()
    }

    private val adActivity: AdBaseActivity<*, *>
        get() = requireActivity() as AdBaseActivity<*, *>

    fun adStartFeed(container: ViewGroup) {
        adActivity.adStartFeed(container)
    }

    /** See [AdBaseActivity.startRewardVideoAD]. */
    fun startRewardVideoAD(
        showLoading: Boolean = true,
        onShow: (() -> Unit)? = null,
        onReward: (() -> Unit)? = null,
        onRewardClose: (() -> Unit)? = null,
    ) {
        adActivity.startRewardVideoAD(showLoading, onShow, onReward, onRewardClose)
    }
}
