package com.telravio.privacy.ui.travel

import com.cssq.base.base.BaseRepository
import com.cssq.base.base.BaseViewModel

/** Fills LookMapActivity's view model type; the city map page asks nothing of it. */
class CityIntroduceViewModel : BaseViewModel<BaseRepository>()
