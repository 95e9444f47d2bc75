/*
 * A SearchActivityViewModel subclass that adds or overrides nothing.
 */
package com.telravio.privacy.ui.home.viewmodel

class SearchBusLineMoreActivityViewModel : SearchActivityViewModel()
