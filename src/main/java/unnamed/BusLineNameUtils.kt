/*
 * Cuts AMap line and station names with plain substring rules. A name without the expected bracket
 * or dashes comes back whole, or as empty text from getDirection.
 */
package unnamed

/** AMap line names read "1路(公主坟--国贸)": the line, then its first and last station. */
object BusLineNameUtils {
    /** "1路(公主坟--国贸)" -> "1路". */
    fun getShortName(name: String): String = name.substringBefore("(")

    /** "1路(公主坟--国贸)" -> "国贸". */
    fun getDirection(name: String): String = name.substringAfter("--", "").substringBefore(")")
}

/** Station names as the line data names them: "天安门东(公交站)" -> "天安门东". */
object StationNames {
    fun format(name: String): String = name.substringBefore("(")
}
