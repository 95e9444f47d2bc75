/*
 * Collects user feedback: a content field with a 500-character counter, a contact field and a
 * customer-service link. Commit checks that both fields are filled and then hands the view model's
 * submitFeedback call to AppActions.perform. The result arrives through the feedbackResult
 * LiveData observed in initDataObserver, and a true result thanks the user and closes the screen.
 * Any touch-down on the screen hides the soft keyboard.
 */
package com.telravio.privacy.ui.mine.activity

import android.content.Context
import android.os.Bundle
import android.text.TextWatcher
import android.text.Editable
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager

import com.bushscan.riding.R
import com.cssq.base.base.AdBaseActivity
import com.cssq.base.util.ToastUtil
import com.telravio.privacy.databinding.ActivityFeedbackBinding
import com.telravio.privacy.ui.mine.viewmodel.FeedbackViewModel

import unnamed.AppActions
import unnamed.SpanBuilder
import unnamed.appendText
import unnamed.span

/**
 * description ：意见反馈页面
 */
class FeedbackActivity : AdBaseActivity<FeedbackViewModel, ActivityFeedbackBinding>() {
    /**
     * Lazy, so the system service is first fetched on the first touch event, after the activity
     * exists.
     */
    private val inputMethodManager by lazy {
        requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDataBinding.apply {
            titleBar.tvTitle.text = "意见反馈"
            titleBar.ivBack.setOnClickListener {
                closeOnClick()
            }

            kefuText.setOnClickListener {
                AppActions.openCustomerService(requireActivity())
            }

            // Content is checked before contact. Each empty field shows its own toast and stops
            // the submission, but whitespace-only text counts as filled.
            commitButton.setOnClickListener {
                val content = contentInput.text?.toString() ?: ""
                val phone = contactInput.text?.toString() ?: ""
                if (content.isEmpty()) {
                    ToastUtil.showShort("请输入反馈的问题或建议")
                    return@setOnClickListener
                }

                if (phone.isEmpty()) {
                    ToastUtil.showShort("请输入联系方式")
                    return@setOnClickListener
                }

                // The view model call is passed as block rather than made here, and its outcome
                // comes back only through feedbackResult.
                AppActions.perform(
                    this@FeedbackActivity,
                    null,
                    block = {
                        mViewModel.submitFeedback(content, phone)
                    }
                )
            }

            contentTipsText.text = span(
                FeedbackContentLabel
            )

            contactTipsText.text = span(
                ContactLabel
            )

            contentInput.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                override fun afterTextChanged(s: Editable?) {
                    // Reads contentInput itself rather than s, for example "42/500" after 42
                    // characters.
                    inputCountText.text =
                        "${contentInput.text.toString().length}/500"
                }
            })

        }
    }

    override fun initDataObserver() {
        // A false result leaves the screen open with no message.
        mViewModel.feedbackResult().observe(this, {
            if (it) {
                ToastUtil.showShort("感谢您的反馈")
                finish()
            }
        })
    }

    override fun statusBarView(): View = mDataBinding.titleBar.vStatusBar

    override fun getLayoutId(): Int = R.layout.activity_feedback

    /**
     * 点击关闭页面
     */
    private fun closeOnClick() {
        finish()
    }

    /**
     * Hides the keyboard on every ACTION_DOWN, using contentInput's window token. The event still
     * goes to super, so tapping a field still focuses it. HIDE_NOT_ALWAYS leaves a keyboard that
     * the user explicitly opened in place.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (ev?.action == MotionEvent.ACTION_DOWN) {
            inputMethodManager.hideSoftInputFromWindow(
                mDataBinding.contentInput.windowToken,
                InputMethodManager.HIDE_NOT_ALWAYS
            )
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Returns false to the base-class hook for this screen.
     */
    override fun enterLoadInterstitialAd(): Boolean {
        return false
    }

    /**
     * Each label object is the builder function that span expects and appends one fixed text, so
     * the two tip texts differ only in the string they append.
     */
    private object FeedbackContentLabel : (SpanBuilder) -> Unit {
        override fun invoke(it: SpanBuilder) {
            it.appendText("反馈内容：")
        }
    }

    private object ContactLabel : (SpanBuilder) -> Unit {
        override fun invoke(it: SpanBuilder) {
            it.appendText("您的联系方式：")
        }
    }
}
