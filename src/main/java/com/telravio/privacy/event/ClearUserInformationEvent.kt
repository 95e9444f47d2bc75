package com.telravio.privacy.event

/** The user has logged out or cancelled the account. */
class ClearUserInformationEvent
