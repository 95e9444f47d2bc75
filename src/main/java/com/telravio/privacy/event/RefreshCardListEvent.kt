package com.telravio.privacy.event

class RefreshCardListEvent
