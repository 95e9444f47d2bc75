package com.telravio.privacy.event

class RemoveAdStartFeed
