package com.telravio.privacy.event

class RefreshCityEvent
