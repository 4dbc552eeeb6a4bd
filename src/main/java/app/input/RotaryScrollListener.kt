/*
 * Input node that handles rotary scroll events, with a separate preview call.
 */
package app.input

import node.InputNode

interface RotaryScrollListener : InputNode {
    fun onRotaryScroll(event: RotaryScrollEvent): Boolean

    fun onRotaryScrollPreview(event: RotaryScrollEvent): Boolean
}
