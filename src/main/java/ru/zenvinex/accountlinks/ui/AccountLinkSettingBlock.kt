/*
 * Shows one AccountLinkSettingView row for each AccountLinkInfo in a container, and hides the
 * bound root when the list is empty. The click callbacks are handed to each row as it is built.
 */
package ru.zenvinex.accountlinks.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import app.social.auth.AccountLinkInfo
import linkviews.AccountLinkLayout
import app.accountlink.ui.AccountLinkSettingView
import ru.zenvinex.accountlinks.ui.databinding.ViewAccountSettingBlockBinding
import rw.ViewBindingLazy

class AccountLinkSettingBlock @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val ui: ViewAccountSettingBlockBinding by ViewBindingLazy { view: ViewGroup ->
        ViewAccountSettingBlockBinding.bind(view)
    }

    /**
     * These are read only when setItems builds rows, so assign them before calling it; later
     * changes don't reach existing rows.
     */
    var onLinkClicked: ((AccountLinkInfo) -> Unit)? = null
    var onUnlinkClicked: ((AccountLinkInfo) -> Unit)? = null
    var onProfileClicked: ((String) -> Unit)? = null

    init {
        inflate(context, AccountLinkLayout.settingBlock, this)
    }

    /**
     * Rebuilds every row on each call, so a repeated call never duplicates rows.
     */
    fun setItems(accountLinks: List<AccountLinkInfo>) {
        ui.root.visibility = if (accountLinks.isNotEmpty()) View.VISIBLE else View.GONE
        ui.container.removeAllViews()

        context?.let { ctx ->
            accountLinks.map {
                AccountLinkSettingView(ctx, it, onLinkClicked, onUnlinkClicked, onProfileClicked)
            }.forEach(ui.container::addView)
        }
    }
}
