package com.telravio.privacy.base

import androidx.databinding.ViewDataBinding
import com.cssq.base.base.AdBaseActivity
import com.cssq.base.base.BaseViewModel

/** Base of the app's business screens: the base library's ad screen as it stands. */
abstract class BusinessBaseActivity<VM : BaseViewModel<*>, B : ViewDataBinding> : AdBaseActivity<VM, B>()
