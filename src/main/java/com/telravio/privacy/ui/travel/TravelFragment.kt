/*
 * Travel tab screen: a lazily loaded fragment whose rows each open a detail screen and which holds
 * two feed ad containers. initView styles the title bar and sets every click listener.
 * lazyLoadData later asks the host activity to fill both containers, and the two @Subscribe
 * handlers hide or restore the first container, recording the choice in ProjectConfig. The three
 * guide rows and the three bus rows all pass the same "travelType" key with 0, 1 or 2, and each
 * target screen picks its content from that number.
 */
package com.telravio.privacy.ui.travel

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle

import com.bushscan.riding.R
import com.cssq.base.base.AdBaseActivity
import com.cssq.base.base.BaseLazyFragment
import com.cssq.base.config.ProjectConfig
import com.gyf.immersionbar.ImmersionBar
import com.telravio.privacy.databinding.FragmentTravelBinding
import com.telravio.privacy.event.AddAdStartFeed
import com.telravio.privacy.event.RemoveAdStartFeed
import com.telravio.privacy.ui.card.CardManageActivity
import com.telravio.privacy.ui.ridecard.RideCardManageActivity

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import unnamed.gone
import unnamed.visible

class TravelFragment : BaseLazyFragment<TravelFragmentViewModel, FragmentTravelBinding>() {

    override fun regEvent(): Boolean {
        return true
    }

    @SuppressLint("SetTextI18n")
    override fun initView(savedInstanceState: Bundle?) {
        // Makes the status bar transparent with dark icons and lets ImmersionBar offset tvTitle so
        // it does not sit under the bar.
        ImmersionBar.with(this)
            .transparentStatusBar()
            .statusBarDarkFont(true)
            .titleBar(mDataBinding.tvTitle)
            .init()

        // The font is loaded from the app's assets on every initView call. If the file is missing,
        // createFromAsset throws.
        val fontFace = Typeface.createFromAsset(
            requireActivity().assets,
            "AlimamaShuHeiTi-Bold.ttf"
        )
        mDataBinding.tvTitle.typeface = fontFace

        // The number in the extra must match a branch in TravelDetailsActivity's when block, where
        // 0, 1 and 2 select its three guides.
        mDataBinding.llTravelType0.setOnClickListener {
            val intent = Intent(requireContext(), TravelDetailsActivity::class.java)
            intent.putExtra("travelType", 0)
            startActivity(intent)
        }

        mDataBinding.llTravelType1.setOnClickListener {
            val intent = Intent(requireContext(), TravelDetailsActivity::class.java)
            intent.putExtra("travelType", 1)
            startActivity(intent)
        }

        mDataBinding.llTravelType2.setOnClickListener {
            val intent = Intent(requireContext(), TravelDetailsActivity::class.java)
            intent.putExtra("travelType", 2)
            startActivity(intent)
        }

        mDataBinding.llRideBus0.setOnClickListener {
            val intent = Intent(requireContext(), RideBusDetailsActivity::class.java)
            intent.putExtra("travelType", 0)
            startActivity(intent)
        }

        mDataBinding.llRideBus1.setOnClickListener {
            val intent = Intent(requireContext(), RideBusDetailsActivity::class.java)
            intent.putExtra("travelType", 1)
            startActivity(intent)
        }

        mDataBinding.llRideBus2.setOnClickListener {
            val intent = Intent(requireContext(), RideBusDetailsActivity::class.java)
            intent.putExtra("travelType", 2)
            startActivity(intent)
        }

        mDataBinding.llCardManage.setOnClickListener {
            startActivity(Intent(requireContext(), CardManageActivity::class.java))
        }

        mDataBinding.llRideCard.setOnClickListener {
            startActivity(Intent(requireContext(), RideCardManageActivity::class.java))
        }
    }

    /**
     * Both casts assume the host activity is an AdBaseActivity; any other host makes them throw
     * ClassCastException.
     */
    override fun lazyLoadData() {
        (requireContext() as AdBaseActivity<*, *>).adStartFeed(mDataBinding.flAd)
        (requireContext() as AdBaseActivity<*, *>).adStartFeed(mDataBinding.flAd2)
    }

    /**
     * EventBus chooses between the two same-named handlers by the event's class and delivers on
     * the main thread, so the view changes here run on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRemoveAdStartFeedEvent(event: RemoveAdStartFeed) {
        ProjectConfig.setRemoveAdFeed(true)
        // Only flAd is hidden; neither handler touches flAd2.
        mDataBinding.flAd.gone()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRemoveAdStartFeedEvent(event: AddAdStartFeed) {
        ProjectConfig.setRemoveAdFeed(false)
        mDataBinding.flAd.visible()
        // The container is made visible again before adStartFeed is called to fill it.
        adStartFeed(mDataBinding.flAd)
    }


    override fun initDataObserver() {
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_travel
    }
}
