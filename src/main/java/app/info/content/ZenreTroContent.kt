/*
 * Immutable DelegateItem with a String id; every field has a default, and isPositive defaults to
 * true.
 */
package app.info.content

import app.core.DelegateItem

data class ZenreTroContent(
    override val id: String = "",
    val name: String = "",
    val description: String = "",
    val isPositive: Boolean = true
) : DelegateItem<String>
