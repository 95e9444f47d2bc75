/*
 * Serializable city tree node, where child holds nested cities and defaults to null.
 */
package unnamed

import java.io.Serializable

data class CityModel(
    var cityName: String,  //城市名字
    val child: ArrayList<CityModel>? = null
) : Serializable
