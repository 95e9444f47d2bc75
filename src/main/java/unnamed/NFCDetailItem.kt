package unnamed

/** One label and value row of a read card. */
data class NFCDetailItem(val name: String, val value: String)
