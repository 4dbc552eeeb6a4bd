package envelope

import app.core.text.Text

/**
 * An error that carries its own texts to show; hasTextComposition says they make one sentence.
 */
interface EnvelopeException {
    val hasTextComposition: Boolean
    val errorSet: Set<Text>?
}
