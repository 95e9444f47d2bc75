package unnamed

/** The payload of an ad row in a list. */
class AdItem
