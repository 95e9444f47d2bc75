package com.cssq.base.base

/** Base type of the repositories that view models get through [BaseViewModel.repository]. */
open class BaseRepository
