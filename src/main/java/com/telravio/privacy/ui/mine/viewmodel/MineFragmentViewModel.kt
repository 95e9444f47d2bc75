package com.telravio.privacy.ui.mine.viewmodel

import com.cssq.base.base.BaseViewModel

class MineFragmentViewModel : BaseViewModel<Any>()
