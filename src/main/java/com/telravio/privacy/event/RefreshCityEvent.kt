package com.telravio.privacy.event

/** The chosen city changed. */
class RefreshCityEvent
