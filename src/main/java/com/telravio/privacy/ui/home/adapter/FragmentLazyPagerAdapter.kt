package com.telravio.privacy.ui.home.adapter

import androidx.fragment.app.FragmentPagerAdapter

/**
 * Abstract base for pagers. Subclasses supply the pages and their count.
 */
abstract class FragmentLazyPagerAdapter protected constructor() :
    FragmentPagerAdapter(null)
