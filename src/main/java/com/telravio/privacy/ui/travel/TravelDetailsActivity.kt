/*
 * Shows one of three fixed step-by-step guides, picked by the integer "travelType" extra on the
 * launching intent. initView reads the extra and wires the back button. It then fills the toolbar
 * title and each step's caption and picture from a when block, and finally calls the empty
 * afterInitView hook.
 */
package com.telravio.privacy.ui.travel

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View

import com.bushscan.riding.R
import com.cssq.base.base.AdBaseActivity
import com.cssq.base.base.BaseViewModel
import com.telravio.privacy.databinding.ActivityTravelDetailsBinding

class TravelDetailsActivity : AdBaseActivity<BaseViewModel<*>, ActivityTravelDetailsBinding>() {

    @SuppressLint("SetTextI18n")
    override fun initView(savedInstanceState: Bundle?) {
        // A missing extra defaults to 0, so such an intent shows the first guide. Values other
        // than 0, 1 or 2 match no branch and leave the layout's own content in place.
        val type = intent.getIntExtra("travelType", 0)
        mDataBinding.toolbar.ivBack.setOnClickListener { finish() }
        when(type){
            0 -> {
                // Guides 0 and 1 each have three steps. Guide 2 reuses guide 0's first two
                // captions but shows different pictures.
                mDataBinding.toolbar.tvTitle.text = "支付宝如何扫码乘公交"
                mDataBinding.tvTitle0.text = "在首页上，点击“出行”"
                mDataBinding.ivRideDesc0.setImageResource(R.drawable.ic_ride_desc0)
                mDataBinding.tvTitle1.text = "根据需要选择“公交”或是“地铁”选项"
                mDataBinding.ivRideDesc1.setImageResource(R.drawable.ic_ride_desc1)
                mDataBinding.tvTitle2.text = "在乘车的时使用乘车码进行扫码乘车即可"
                mDataBinding.ivRideDesc2.setImageResource(R.drawable.ic_ride_desc2)
            }
            1 -> {
                mDataBinding.toolbar.tvTitle.text = "微信如何扫码乘公交"
                mDataBinding.tvTitle0.text = "进入手机的微信，点击卡包"
                mDataBinding.ivRideDesc0.setImageResource(R.drawable.ic_ride_desc3)
                mDataBinding.tvTitle1.text = "点击上面的交通卡"
                mDataBinding.ivRideDesc1.setImageResource(R.drawable.ic_ride_desc4)
                mDataBinding.tvTitle2.text = "点击上面的刷码乘车"
                mDataBinding.ivRideDesc2.setImageResource(R.drawable.ic_ride_desc5)
            }
            2 -> {
                mDataBinding.toolbar.tvTitle.text = "支付宝怎么乘地铁"
                mDataBinding.tvTitle0.text = "在首页上，点击“出行”"
                mDataBinding.ivRideDesc0.setImageResource(R.drawable.ic_ride_desc6)
                mDataBinding.tvTitle1.text = "根据需要选择“公交”或是“地铁”选项"
                mDataBinding.ivRideDesc1.setImageResource(R.drawable.ic_ride_desc7)
                // Guide 2 has only two steps, so both the third step's caption row and its picture
                // are hidden instead of keeping the layout defaults.
                mDataBinding.llRideDesc2.visibility = View.GONE
                mDataBinding.ivRideDesc2.visibility = View.GONE
            }
        }
        afterInitView()
    }


    /**
     * Empty hook that runs last in initView, after all text and images are set.
     */
    fun afterInitView() {
    }

    /**
     * Gives the base class the toolbar's status-bar view.
     */
    override fun statusBarView(): View {
        return mDataBinding.toolbar.vStatusBar
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_travel_details
    }

    override fun initDataObserver() {
    }
}
