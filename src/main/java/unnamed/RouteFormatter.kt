/*
 * Turns route values into display text: durations are rounded up to whole minutes, distances go
 * through DistanceFormatter, and a line name keeps only what comes before its first parenthesis.
 */
package unnamed

/** Texts of a bus route: time, distance and line names. */
object RouteFormatter {
    /** "25分钟", "1小时5分钟" (at least 1 minute). */
    fun formatDuration(seconds: Long): String {
        // Adding 59 before dividing rounds up, and maxOf keeps zero or negative input at 1 minute:
        // 61 s gives 2 and 0 s gives 1.
        val minutes = maxOf(1L, (seconds + 59) / 60)
        // From 60 minutes on it shows hours and the remaining minutes: 3900 s is 65 minutes, shown
        // as 1小时5分钟, and exactly 60 minutes shows 1小时0分钟.
        return if (minutes < 60) "${minutes}分钟" else "${minutes / 60}小时${minutes % 60}分钟"
    }

    /** "350m" below a kilometre, "1.2km" from there. */
    fun formatDistance(meters: Float): String = DistanceFormatter.format(meters, meters)

    /** The line's name without the terminals AMap adds: "1路(公主坟--国贸)" -> "1路". */
    fun formatBusLineName(name: String): String = name.substringBefore("(")
}
