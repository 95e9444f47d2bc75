package com.telravio.privacy.ui.card

import com.google.gson.reflect.TypeToken

/**
 * Subclasses TypeToken so Gson sees the full HashMap<String, String> type.
 */
class CardMapTypeToken : TypeToken<HashMap<String, String>>()
