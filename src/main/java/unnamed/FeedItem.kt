package unnamed

/** One feed ad of a list. */
class FeedItem
