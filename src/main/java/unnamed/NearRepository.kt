package unnamed

import com.cssq.base.base.BaseRepository

/** The repository of the nearby services screen, which fetches nothing from the app's server. */
class NearRepository : BaseRepository()
