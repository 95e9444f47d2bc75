package unnamed

import kotlinx.coroutines.Dispatchers

private val mainDelayEnabled =
    SystemProperties.getBoolean("kotlinx.coroutines.main.delay", false)
private val mainDispatcher = createMainDispatcher()

internal fun getMainDispatcher(): Delay = mainDispatcher

/**
 * Uses the default delay unless the property is set and Dispatchers.Main exists and implements
 * Delay.
 */
private fun createMainDispatcher(): Delay {
    if (!mainDelayEnabled) return DefaultDelays.DEFAULT_DELAY
    val main = Dispatchers.Main

    // Fall back to the default delay if the main dispatcher is missing or is not a Delay
    if (main.isMissing() || main !is Delay) return DefaultDelays.DEFAULT_DELAY
    return main as Delay
}
