/*
 * Adds nothing to the base view model for its screen.
 */
package com.telravio.privacy.ui.home.viewmodel

import com.cssq.base.base.BaseRepository
import com.cssq.base.base.BaseViewModel

class NavDestinationActivityViewModel : BaseViewModel<BaseRepository>()
