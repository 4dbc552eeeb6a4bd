/*
 * Same shape as CredentialError. Because it is a separate type, handlers can tell a warning from
 * an error by its class.
 */
package ru.zenvinex.core.error

import envelope.EnvelopeException
import app.core.text.Text

class CredentialWarning(
    override val hasTextComposition: Boolean = false,
    override val errorSet: Set<Text>? = null,
) : Exception(),
    EnvelopeException
