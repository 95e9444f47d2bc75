/*
 * Empty view model for TravelFragment, typed to Repository.
 */
package com.telravio.privacy.ui.travel

import com.cssq.base.base.BaseViewModel

import unnamed.Repository

class TravelFragmentViewModel : BaseViewModel<Repository>()
