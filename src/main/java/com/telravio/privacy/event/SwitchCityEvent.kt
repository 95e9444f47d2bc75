package com.telravio.privacy.event

/** The saved city changed; subscribers read it back from the store. */
class SwitchCityEvent
