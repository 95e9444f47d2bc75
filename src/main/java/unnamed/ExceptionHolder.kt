package unnamed

import kotlinx.atomicfu.atomic

/**
 * 异常容器
 */
public open class ExceptionHolder(
    @JvmField
    public val cause: Throwable,
    handled: Boolean = false
) {
    /**
     * 0 means unhandled and 1 means handled, so the compare-and-set in tryMarkHandled succeeds for
     * exactly one caller.
     */
    @Suppress("UNUSED")
    private val _handled = atomic(if (handled) 1 else 0)

    val isHandled:Boolean
        get() = _handled.value!=0
    /**
     * Tries to mark this exception instance as _handled_ (to be treated only once).
     * Returns `true` if marked successfully, `false` if this exception was already handled.
     */
    public fun tryMarkHandled(): Boolean =
        _handled.compareAndSet(0, 1)

    override fun toString(): String =
        "${ClassNames.simpleName(this)}[$cause]"
}
