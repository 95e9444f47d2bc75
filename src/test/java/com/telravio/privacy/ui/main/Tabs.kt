/*
 * Test helper that selects a MainActivity tab by its title, so tests keep working if the tab order
 * changes.
 */
package com.telravio.privacy.ui.main

import androidx.annotation.StringRes
import com.bushscan.riding.R
import com.google.android.material.tabs.TabLayout

/** Selects the tab titled [title] (tests: tabs are found by title, not by place). */
fun MainActivity.openTab(@StringRes title: Int): MainActivity = apply {
    // Fails at once if the layout has no tab layout, and first() throws when no tab title matches
    // the string.
    val tabs = findViewById<TabLayout>(R.id.tab_layout)!!
    (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.first { it.text == getString(title) }.select()
}
