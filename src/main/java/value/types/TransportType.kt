/*
 * Lists the two kinds of transport: train and airplane.
 */
package value.types

enum class TransportType {
    TRAIN, AIRPLANE,
}
