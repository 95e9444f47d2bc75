package unnamed

import org.greenrobot.eventbus.EventBus

/** The app's event bus: the one the base screens register on. */
object EventDispatcher {
    fun getDefault(): EventBus = EventBus.getDefault()
}
