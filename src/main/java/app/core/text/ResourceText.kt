/*
 * Stores a string resource id with its nullable format arguments.
 */
package app.core.text

import androidx.annotation.StringRes

internal class ResourceText(@StringRes val resId: Int, val args: List<Content?>) : Text
