package com.telravio.privacy.ui.main

import androidx.annotation.StringRes
import com.bushscan.riding.R
import com.google.android.material.tabs.TabLayout

/** Selects the tab titled [title] (tests: tabs are found by title, not by place). */
fun MainActivity.openTab(@StringRes title: Int) = findViewById<TabLayout>(R.id.tab_layout)!!.run {
    (0 until tabCount).map { getTabAt(it)!! }.first { it.text == getString(title) }.select()
}
