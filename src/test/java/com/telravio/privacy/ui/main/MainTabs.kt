package com.telravio.privacy.ui.main

import com.google.android.material.tabs.TabLayout
import com.bushscan.riding.R

/** Shows the tab titled [title] (tabs are found by title, their order being the app's). */
fun MainActivity.selectTab(title: Int): MainActivity = apply {
    val tabs = findViewById<TabLayout>(R.id.tab_layout)!!
    (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.first { it.text == getString(title) }.select()
}
