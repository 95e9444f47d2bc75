package unnamed

/** The app server's city list. */
class CityApiService {

    /** All cities with their pinyin; [type] "city". */
    suspend fun fetchCities(type: String, email: String) = transportRequest { getApiService().fetchCities(type, email) }
}
