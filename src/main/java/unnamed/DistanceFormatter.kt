/*
 * Picks metres or kilometres by the meters argument alone: 850 gives "850m", and 2300 gives
 * "2.3km".
 */
package unnamed

/** Distance text: [meters] under 1 km in metres ("850m"), else [kilometersInMeters] in km ("2.3km"). */
object DistanceFormatter {
    fun format(kilometersInMeters: Float, meters: Float): String =
        if (meters < 1000) "${meters.toInt()}m" else String.format("%.1fkm", kilometersInMeters / 1000)
}
