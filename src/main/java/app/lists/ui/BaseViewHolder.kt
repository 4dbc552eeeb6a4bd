/*
 * Holder base whose dispatched actions go to the no-op default.
 */
package app.lists.ui

import android.view.View

open class BaseViewHolder<I : Any>(root: View) : ActionViewHolder<I, Any>(root, defaultAction())
