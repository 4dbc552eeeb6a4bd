package citizenship

import app.core.DelegateItem

/**
 * The id is the header text, so equal letters compare equal.
 */
internal data class Letter(override val id: String) : DelegateItem<String>
