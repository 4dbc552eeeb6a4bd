/*
 * Listener that receives range selection changes and exposes RxJava Maybe states, each emitting at
 * most one value.
 */
package app.search

import io.reactivex.Maybe

interface SelectionListener {

    val selectedState: Maybe<Boolean>

    val enabledState: Maybe<Boolean>

    val visibleState: Maybe<Boolean>

    fun onSelectionChanged(state: IntBounds, selected: Boolean)
}
