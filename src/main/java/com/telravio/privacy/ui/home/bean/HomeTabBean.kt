package com.telravio.privacy.ui.home.bean

/** A tab of the home places pager: its [name] and the [type] its page lists ("1" scenic spots, else food). */
data class HomeTabBean(val name: String, val type: String?)
