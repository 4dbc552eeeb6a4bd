package app.ext2

import android.content.Context
import android.util.TypedValue
import android.view.View

/**
 * Get selectable background item resource id from attribute
 */
fun Context.getSelectableItemBackgroundResId(): Int {
    val typedValue = TypedValue()
    theme.resolveAttribute(android.R.attr.selectableItemBackground, typedValue, true)
    // This is 0 when the attribute does not resolve to a resource in this theme.
    return typedValue.resourceId
}

/**
 * Get selectable background item resource id from attribute
 *
 * @see Context.getSelectableItemBackgroundResId
 */
fun View.getSelectableItemBackgroundResId(): Int {
    return context.getSelectableItemBackgroundResId()
}

/** The lookup above, for callers that name it through SelectableBackgroundUtils. */
object SelectableBackgroundUtils {
    fun getSelectableItemBackgroundResId(view: View) = view.getSelectableItemBackgroundResId()
}
