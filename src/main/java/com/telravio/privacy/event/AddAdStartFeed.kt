package com.telravio.privacy.event

class AddAdStartFeed
