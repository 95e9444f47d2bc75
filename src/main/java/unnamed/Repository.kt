package unnamed

import com.cssq.base.base.BaseRepository

/**
 * The repository of view models that fetch nothing.
 */
class Repository : BaseRepository()
