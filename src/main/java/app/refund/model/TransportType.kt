/*
 * Transport kinds, each carrying a lowercase string value, avia or train.
 */
package app.refund.model

enum class TransportType(val value: String) {

    AVIA("avia"),
    TRAIN("train"),
    ;
}
