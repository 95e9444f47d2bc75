/*
 * Always returns null, so callers keep their built-in city list.
 */
package unnamed

/** A newer subway city list than the one built in; none is kept, so the built-in list stays. */
object CityCodeProvider {
    fun getCityCodeMap(): Map<String, String>? = null
}
