/*
 * Reads an error event's payload as Entry, falling back to Entry.empty.
 */
package app.ext

import event.ErrorEvent
import entry.Entry

fun ErrorEvent.entryOf() = distinctPayload as? Entry ?: Entry.empty
