package unnamed

/** One cost record: category icon, amount, note, day (yyyy-MM-dd) and time (yyyy-MM-dd HH:mm). */
data class CostItem(
    val iconRes: Int,
    val amount: Double,
    val tips: String,
    val date: String,
    val time: String,
)
