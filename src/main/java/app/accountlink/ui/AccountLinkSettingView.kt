/*
 * Builds one settings row for a single social network from an AccountLinkInfo. The init block
 * inflates the layout into this FlexboxLayout, sets the provider's icon and name, and shows either
 * the link or the unlink controls depending on isLinked. Clicks go to the optional callbacks, and
 * a null callback makes that click do nothing.
 */
package app.accountlink.ui

import app.social.auth.AccountLinkInfo
import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import androidx.core.view.isVisible
import auth.AuthProvider
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayout
import ru.zenvinex.accountlinks.ui.databinding.ViewAccountLinkSettingBinding
import rw.ViewBindingLazy

/**
 * The only constructor takes row data and callbacks, so the view can only be built in code, not
 * inflated from XML; the lint warning about that is suppressed.
 */
@SuppressLint("ViewConstructor")
internal class AccountLinkSettingView(
    context: Context,
    viewData: AccountLinkInfo,
    onSocialNetworkLink: ((AccountLinkInfo) -> Unit)?,
    onSocialNetworkUnlink: ((AccountLinkInfo) -> Unit)?,
    onProfileClicked: ((String) -> Unit)?,
) : FlexboxLayout(context) {

    private val ui: ViewAccountLinkSettingBinding by ViewBindingLazy(ViewAccountLinkSettingBinding::bind)

    init {
        // With a non-null root, inflate attaches the layout to this and returns this, so the apply
        // block configures the FlexboxLayout itself; ui is first read only after the layout's
        // views exist.
        View.inflate(context, AccountLinkLayouts.accountLinkSetting, this).apply {
            flexWrap = FlexWrap.WRAP
            flexDirection = FlexDirection.ROW
            alignItems = AlignItems.CENTER

            setIcon(viewData.accountType)
            setTitle(viewData.accountType)

            // Title and subtitle are exclusive: when isLinked is false, only the title is shown
            // among the toggled views; when it is true, the title is hidden and subtitle, arrow
            // and container are shown.
            ui.titleText.isVisible = !viewData.isLinked

            ui.subtitleText.isVisible = viewData.isLinked
            ui.arrowImage.isVisible = viewData.isLinked
            ui.container.isVisible = viewData.isLinked

            ui.titleText.setOnClickListener { onLinkClicked(onSocialNetworkLink, viewData, it) }
            ui.subtitleText.setOnClickListener { onUnlinkClicked(onSocialNetworkUnlink, viewData, it) }

            val profileLink = viewData.profileLink
            // Without a profile link, the arrow gets no listener and is made non-clickable, so
            // tapping it never calls onProfileClicked.
            if (profileLink != null) {
                ui.arrowImage.isClickable = true
                ui.arrowImage.apply { setOnClickListener { onProfileClicked(onProfileClicked, profileLink, it) } }
            } else {
                ui.arrowImage.isClickable = false
            }
        }
    }

    private fun onLinkClicked(
        link: ((AccountLinkInfo) -> Unit)?,
        viewData: AccountLinkInfo,
        view: View,
    ) {
        link?.invoke(viewData)
    }

    private fun onUnlinkClicked(
        unlink: ((AccountLinkInfo) -> Unit)?,
        viewData: AccountLinkInfo,
        view: View,
    ) {
        unlink?.invoke(viewData)
    }

    private fun onProfileClicked(
        callback: ((String) -> Unit)?,
        profileLink: String,
        view: View,
    ) {
        callback?.invoke(profileLink)
    }

    private fun setIcon(provider: AuthProvider) {
        val iconResId = provider.socialNetworkIconRes()
        ui.iconImage.setImageResource(iconResId)
    }

    /**
     * The when has no else branch, so it must cover every AuthProvider; adding a provider requires
     * a new icon branch here.
     */
    private fun AuthProvider.socialNetworkIconRes() = when (this) {
        AuthProvider.VK -> SocialNetworkIcons.vk
        AuthProvider.FB -> SocialNetworkIcons.fb
        AuthProvider.GOOGLE -> SocialNetworkIcons.google
        AuthProvider.TINKOFF -> SocialNetworkIcons.tinkoff
    }

    private fun setTitle(provider: AuthProvider) {
        ui.actionText.text = provider.getSocialNetworkName(context)
    }
}
