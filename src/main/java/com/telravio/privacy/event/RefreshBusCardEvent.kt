package com.telravio.privacy.event

class RefreshBusCardEvent
