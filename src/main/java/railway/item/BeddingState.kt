/*
 * Bedding is either absent, or selected with display text and an attached flag.
 */
package railway.item

import app.core.text.Text

sealed class BeddingState {
    object NoBedding : BeddingState()
    class BeddingSelected(val beddingText: Text, val isAttached: Boolean) : BeddingState()
}
