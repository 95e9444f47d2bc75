/*
 * Account screen with a logout action and an account-cancel action, both handed to the view model.
 * Each result is handled the same way: it posts ClearUserInformationEvent on EventBus for other
 * screens, then closes this screen.
 */
package com.telravio.privacy.ui.mine.activity

import android.os.Bundle
import android.view.View
import com.bushscan.riding.R
import com.cssq.base.base.AdBaseActivity
import com.telravio.privacy.databinding.ActivityUserBinding
import com.telravio.privacy.event.ClearUserInformationEvent
import com.telravio.privacy.ui.mine.viewmodel.MineFragmentViewModel
import org.greenrobot.eventbus.EventBus

class UserActivity : AdBaseActivity<MineFragmentViewModel, ActivityUserBinding>(){
    override fun getLayoutId(): Int = R.layout.activity_user

    override fun initView(savedInstanceState: Bundle?) {
        mDataBinding.run {

            toolbar.ivBack.setOnClickListener {
                finish()
            }

            toolbar.tvTitle.setText("账号")

            tvLogout.setOnClickListener {
                mViewModel.logout()
            }

            tvLogoff.setOnClickListener {
                mViewModel.cancelAccount()
            }

        }

    }

    override fun initDataObserver() {
        // Any emission from centerInfo, whatever its value, is taken as logout having finished.
        mViewModel.centerInfo.observe(this) {
            EventBus.getDefault().post(ClearUserInformationEvent())
            finish()
        }

        // Cancelling the account ends the same way as logout.
        mViewModel.cancelResult.observe(this) {
            EventBus.getDefault().post(ClearUserInformationEvent())
            finish()
        }
    }

    override fun statusBarView(): View? {
        return mDataBinding.toolbar.vStatusBar
    }

}
