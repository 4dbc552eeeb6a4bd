/*
 * Sealed payload family that computeChanges emits, one class per changed field.
 */
package app.specialservice

import adapter.Payload

sealed interface UiItem : Payload
