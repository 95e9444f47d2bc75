/*
 * Card kinds with the integer codes stored for saved cards, where BANK_CARD is 1.
 */
package unnamed

/** Kind of a saved card; [type] is the code stored with it (2 transit, 6 metro). */
enum class CardType(val type: Int) {
    BANK_CARD(1),
    TRANSIT_CARD(2),
    METRO_CARD(6)
}
