/*
 * Shows a bottom sheet of VIP service content from a VipViewModel. The fragment gets that view
 * model from the nearest PresenterComponent provider: a parent fragment first, then the activity,
 * then the application. It observes the view model's content stream, filling titles, an option
 * list, a rule link and a toggle from a value, and hiding them for any other outcome. Clicks on
 * the link and the toggle are reported to the view model, and a screen view is reported on
 * destroy.
 */
package app.guarantee

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import app.di.ComponentHolder
import androidx.core.content.ContextCompat
import app.ext2.tintDrawable
import app.ui.colors.getColorCompat
import app.info.content.InformationAdditionalContent
import app.meal.VipScreenContentUi
import app.meal.VipViewModel
import app.resources.ColorRes
import app.resources.DrawableRes
import app.resources.StringResourceIds
import app.ui2.BaseBottomSheetFragment
import core.result.Outcome
import ru.zenvinex.app.databinding.FragmentAdditionalServiceVipBinding
import ru.zenvinex.core.main.utils.cast
import ru.zenvinex.prirera.databinding.ItemSmartBlockBinding
import ru.zenvinex.tools.browser.BrowserActivity

class AdditionalServiceVipFragment : BaseBottomSheetFragment() {

    companion object {
        /**
         * Takes no arguments, so the fragment has no arguments bundle and gets all its content
         * from the view model.
         */
        fun newInstance(): AdditionalServiceVipFragment {
            return AdditionalServiceVipFragment()
        }
    }

    // Looks for the component provider in parent fragments, then in the activity, then in the application
    private val presenter: PresenterComponent by lazy {
        val fragment: Fragment = this
        // The walk starts at the direct parent. searchLog only collects class names for the
        // exception message.
        var parent: Fragment? = fragment.parentFragment
        val searchLog = StringBuffer()
        if (parent != null) {
            searchLog.append("Searching suitable parent fragment from " + parent::class.simpleName + " with steps:")
        } else {
            searchLog.append("Fragment " + fragment::class.simpleName + " has not parent fragment.")
        }
        // Stops at the first ancestor that implements the provider interface. If none does, parent
        // ends as null and the activity and application are tried below.
        while (parent != null && parent !is PresenterComponent.PresenterComponentProvider) {
            parent = parent.parentFragment
            if (parent != null) {
                searchLog.append(" " + parent::class.simpleName + " ")
            }
        }
        if (searchLog.endsWith(':')) {
            searchLog.append(" No steps, " + PresenterComponent.PresenterComponentProvider::class.simpleName + " not found")
        }
        searchLog.append("\n")
        val activity = fragment.activity
        val application = activity?.application
        searchLog.append(
            "Fragment activity is " + (if (activity != null) activity::class.simpleName else "not found") +
                " and application " + (if (application != null) application::class.simpleName else "app class not found")
        )
        // A matching fragment wins over the activity, and the activity wins over the application.
        // If none matches, an IllegalStateException carrying the search log is thrown.
        val provider: Any? = parent ?: when {
            activity is PresenterComponent.PresenterComponentProvider -> activity.cast()
            application is PresenterComponent.PresenterComponentProvider -> application.cast()
            else -> throw IllegalStateException(
                "Can not find suitable dagger provider " + PresenterComponent.PresenterComponentProvider::class.simpleName +
                    " for " + fragment + ", search log: \n " + searchLog.toString()
            )
        }
        (provider as ComponentHolder as PresenterComponent.PresenterComponentProvider).presenterComponent()
    }

    override val screenName: String = "additional_service_vip"

    /**
     * Lazy, so the provider search and presenter() run once, on first access, and a failed search
     * throws at that access.
     */
    private val viewModel: VipViewModel by lazy { presenter.presenter() }

    private lateinit var ui: FragmentAdditionalServiceVipBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        ui = FragmentAdditionalServiceVipBinding.inflate(inflater, container, false)
        return ui.root
    }

    override fun onDestroy() {
        // The screen view is reported at destroy, before the base class teardown runs.
        viewModel.trackScreenView()
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ui.toggleButton.setOnClickListener { view -> onActionClicked(view) }
        // The loader is hidden for every outcome. Only Outcome.Value shows content, and anything
        // else hides it.
        viewModel.getVipScreenContentLiveData().observeInViewChanges { outcome ->  ui.loaderView.isVisible = false
            with(outcome) {
                when (this) {
                    is Outcome.Value -> showContent(data)
                    else -> hideContent()
                }
            }
        }
    }

    private fun showContent(content: VipScreenContentUi) {
        // Must run before the subtitle check: it makes thirdText visible, and the check then hides
        // it again for a blank subtitle such as "  ".
        setContentVisible(isVisible = true)
        with(ui) {
            secondText.text = content.title
            if (content.subtitle.isNotBlank()) {
                thirdText.isVisible = true
                thirdText.text = content.subtitle
            } else {
                thirdText.isVisible = false
            }
            // Clearing first stops repeated emissions from stacking duplicate rows. Rows are added
            // in listContent order.
            optionsLayout.removeAllViews()
            content.listContent.map { createItemView(it) }.forEach(optionsLayout::addView)
            // Uses isEmpty, so a title of spaces still shows. setContentVisible never touches
            // firstText, so only this line sets its visibility.
            firstText.isGone = content.rule.title.isEmpty()
            firstText.text = content.rule.title
            firstText.setOnClickListener {
                viewModel.onLinkClicked(content.rule.url)
                val arg = bundleOf(
                    "ARG_TITLE" to content.rule.title,
                    "ARG_URL" to Uri.parse(content.rule.url)
                )
                // createIntent may return null. In that case the click is still reported, but
                // nothing is opened.
                BrowserActivity.createIntent(requireContext(), arg)?.let { intent ->
                    activity?.startActivity(intent)
                }
            }
            with(toggleButton) {
                // Falls back to the string resource when toggleButton is null or its text is null.
                textOn = content.toggleButton?.textOn ?: getString(StringResourceIds.buttonTextOn)
                textOff = content.toggleButton?.textOff ?: context.getString(StringResourceIds.buttonTextOff)
                isChecked = content.isSelected
            }
        }
    }

    private fun hideContent() {
        setContentVisible(isVisible = false)
    }

    private fun setContentVisible(isVisible: Boolean) {
        with(ui) {
            // fourthText is the inverse of the others, visible only while content is hidden.
            fourthText.isVisible = !isVisible
            secondText.isVisible = isVisible
            thirdText.isVisible = isVisible
            toggleButton.isVisible = isVisible
            optionsLayout.isVisible = isVisible
        }
    }

    private fun createItemView(item: InformationAdditionalContent): View {
        // A checked item gets the check icon with its tint, and any other item gets the unchecked
        // icon with its own tint. If getDrawable returns null, the row shows no icon.
        val iconDrawable = if (item.hasCheckIcon) {
            ContextCompat.getDrawable(requireContext(), DrawableRes.checkIcon)?.apply {
                val color = requireContext().getColorCompat(ColorRes.checkIconTint)
                tintDrawable(color)
            }
        } else {
            ContextCompat.getDrawable(requireContext(), DrawableRes.uncheckedIcon)?.apply {
                val color = requireContext().getColorCompat(ColorRes.uncheckedIconTint)
                tintDrawable(color)
            }
        }
        // Inflated without a parent, so the row root's layout attributes are not applied and
        // addView supplies default layout parameters.
        return ItemSmartBlockBinding.inflate(LayoutInflater.from(context)).apply {
            icon.setImageDrawable(iconDrawable)
            title.text = item.text
        }.root
    }

    private fun onActionClicked(view: View) {
        // Reports the click to the view model before closing the sheet.
        viewModel.onBottomSheetOptionClicked()
        dismiss()
    }
}
