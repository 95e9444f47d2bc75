/*
 * Defines two fixed connection kinds, JL and CL, carrying no data.
 */
package unnamed

enum class ConnectionKind {
    JL,
    CL
}
