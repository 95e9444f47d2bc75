/*
 * Lets one exception be recorded inside another through a shared companion helper, which callers
 * and subclasses can both use.
 */
package unnamed

/** Base of ThrowableHelper. */
open class ThrowableSupport {
    companion object {
        /** Records [newException] as suppressed by [except]. */
        fun addSuppressed(except: Throwable, newException: Throwable) = except.addSuppressed(newException)
    }
}
