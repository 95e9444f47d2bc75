/*
 * Pager adapter base where only the current page's fragment is resumed.
 */
package com.telravio.privacy.ui.home.adapter

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

abstract class FragmentLazyPagerAdapter protected constructor(fm: FragmentManager) :
    FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT)
