/*
 * Has the single kind LIGHT, so there is only one list kind to choose.
 */
package unnamed

/** What a database-backed list shows. */
enum class DataType {
    LIGHT
}
