/*
 * An exception that exposes a Text set and a composition flag through EnvelopeException,
 * defaulting to null and false.
 */
package ru.zenvinex.core.error

import envelope.EnvelopeException
import app.core.text.Text

class CredentialError(
    override val hasTextComposition: Boolean = false,
    override val errorSet: Set<Text>? = null,
) : Exception(),
    EnvelopeException
