/*
 * Marker type for change payloads. EmptyPayload stands for no specific change.
 */
package adapter

interface Payload {
    object EmptyPayload : Payload
}
