/*
 * Transport kind passed to validate as validationType for the field validators.
 */
package passenger.documents.validation

enum class TransportType {
    AVIA, RAILWAY
}
