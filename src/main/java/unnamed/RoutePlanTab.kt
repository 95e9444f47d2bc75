package unnamed

/** A tab of the route plans: its [title], the bus route search [mode] and its page [index]. */
data class RoutePlanTab(val title: String, val mode: Int, val index: Int)
