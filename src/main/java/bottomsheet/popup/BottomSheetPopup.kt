/*
 * Builds a bottom-sheet overlay on OverlayController from values gathered in a Builder. build()
 * supplies empty content when no provider was set. The private constructor then copies the
 * builder's values, attaches itself to the provider, inflates the layout on first use of binding,
 * shows or hides each view by whether its value is null, and adds the provider's view to the
 * sheet. After layout, the scroll view's bottom padding grows by the heights of the visible
 * buttons.
 */
package bottomsheet.popup

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.Button
import androidx.core.view.isVisible
import app.ext2.getLayoutInflater
import app.res.OverlayController
import app.ui.colors.getColor
import ru.zenvinex.bottomsheetpopup.databinding.BspBaseBottomSheetBinding

class BottomSheetPopup private constructor(
    activity: Activity?,
    context: Context?,
    decorView: View?,
    builder: Builder) :
    OverlayController(activity, context, decorView) {

    private val imageResId = builder.imageResId
    private val title = builder.title
    private val description = builder.description
    private val submitText = builder.submitText
    private val additionalText = builder.additionalText
    private val cancelText = builder.cancelText
    /**
     * Never null when reached through Builder.build, which fills a missing provider with
     * EmptyContent first.
     */
    private val contentProvider = requireNotNull(builder.contentProvider)
    private val closeButtonVisible = builder.closeButtonVisible
    private val timeDescription = builder.timeDescription
    private val backgroundColor = builder.backgroundColor
    /**
     * Inflated on first access, which happens in bindViews during init; context is preferred over
     * activity, and with both null the !! throws.
     */
    private val binding by lazy {
        // The activity is taken as a Context so the shared inflater helper is used, not Activity's own inflater
        val layoutInflater = context?.getLayoutInflater() ?: (activity as Context?)?.getLayoutInflater()!!
        BspBaseBottomSheetBinding.inflate(layoutInflater)
    }
    init {
        setAutoReshow(builder.isCancelable)
        // The provider gets this popup before bindViews wires its click handlers and asks it for a
        // view.
        contentProvider.attachDialog(this)
        // Same choice as the inflater: context first, else activity, which must then be non-null.
        val itemContext = context ?: activity!!
        bindViews(itemContext)
        // Runs after bindViews because it reads the button visibilities that bindViews sets.
        updateScrollPadding()
    }
    /**
     * A null text hides the button and leaves it without a listener; an empty string still shows
     * it.
     */
    private fun bindButton(button: Button, text: String?, action: () -> Unit) {
        button.isVisible = text != null
        if (button.isVisible) {
            button.text = text
            button.setOnClickListener {
                action.invoke()
            }
        }
    }
    private fun updateScrollPadding() {
        // Posted so the button heights are read after layout, when they are no longer zero; for
        // example, padding 16 with submit 48 and cancel 48 visible gives 112.
        binding.root.post {
            // Keep the scrolling content clear of the visible bottom buttons
            var paddingBottom = binding.scrollView.paddingBottom
            sequenceOf(binding.submitButton, binding.additionalButton, binding.cancelButton).forEach { button ->
                if (button.visibility == View.VISIBLE) paddingBottom +=
                    button.height
            }
            binding.scrollView.setPadding(
                binding.scrollView.paddingLeft, binding.scrollView.paddingTop,
                binding.scrollView.paddingRight, paddingBottom
            )
        }
    }
    private fun bindViews(context: Context) {
        val rootView = binding.root
        setContentView(rootView)
        binding.topImage.isVisible = imageResId != null
        if (imageResId != null)
            binding.topImage.setImageResource(imageResId)
        binding.titleView.isVisible = title != null
        // Text is set even when null; visibility alone keeps the empty view hidden.
        binding.titleView.text = title
        binding.descriptionView.isVisible = description != null
        binding.descriptionView.text = description
        binding.timeDescriptionView.isVisible = timeDescription != null
        binding.timeDescriptionView.text = timeDescription
        bindButton(binding.submitButton, submitText, contentProvider::onSubmitClick)
        bindButton(binding.additionalButton, additionalText, contentProvider::onAdditionalClick)
        bindButton(binding.cancelButton, cancelText, contentProvider::onCancelClick)
        binding.closeButton.isVisible = closeButtonVisible
        // The close button toggles the overlay itself rather than calling a provider handler.
        if (closeButtonVisible) binding.closeButton.setOnClickListener { toggleVisibility() }
        if (backgroundColor != null)
            // backgroundColor is passed through getColor with the popup's context before use.
            binding.contentLayout.setBackgroundColor(getColor(context, backgroundColor))
        // The provider's view is requested and added after all header and button views are bound.
        binding.sheetContainer.addView(contentProvider.createView(context))
    }

    /**
     * Collects the popup's settings; at least one of activity or context must be given, since the
     * popup inflates its layout from one of them.
     */
    class Builder(
            private val activity: Activity? = null,
            private val context: Context? = null,
            private val decorView: View? = null,
    ) {
        var imageResId: Int? = null
        var title: String? = null
        var description: String? = null
        var timeDescription: String? = null
        var submitText: String? = null
        var additionalText: String? = null
        var cancelText: String? = null
        var contentProvider: BottomSheetContent? = null
        var closeButtonVisible = false
            private set
        var backgroundColor: Int? = null
        /**
         * Passed to setAutoReshow when the popup is created.
         */
        var isCancelable = true
            private set
        // The chained setters Java-style callers use; JVM names kept apart from the properties' own setters.
        @JvmName("withImageResId") fun setImageResId(value: Int?) = apply { imageResId = value }
        @JvmName("withTitle") fun setTitle(value: String?) = apply { title = value }
        @JvmName("withDescription") fun setDescription(value: String?) = apply { description = value }
        @JvmName("withTimeDescription") fun setTimeDescription(value: String?) = apply { timeDescription = value }
        @JvmName("withSubmitText") fun setSubmitText(value: String?) = apply { submitText = value }
        @JvmName("withCancelText") fun setCancelText(value: String?) = apply { cancelText = value }
        @JvmName("withCloseButtonVisible") fun setCloseButtonVisible(value: Boolean) = apply { closeButtonVisible = value }
        @JvmName("withContentProvider") fun setContentProvider(value: BottomSheetContent?) = apply { contentProvider = value }
        fun build(): BottomSheetPopup {
            if (contentProvider == null) {
                contentProvider = createDefaultContent()
            }
            return BottomSheetPopup(activity, context, decorView, this)
        }
        private fun createDefaultContent(): BottomSheetContent {
            return EmptyContent()
        }
    }

    companion object {
        /**
         * The setup lambda runs on a builder holding only the activity, so context and decorView
         * stay null.
         */
        fun build(activity: Activity, setup: Builder.() -> Unit): BottomSheetPopup = Builder(activity).apply(setup).build()
    }
}

// The binding's views under the names this popup gives them.
internal val BspBaseBottomSheetBinding.topImage get() = iconView
internal val BspBaseBottomSheetBinding.titleView get() = titleText
internal val BspBaseBottomSheetBinding.descriptionView get() = subtitleText
internal val BspBaseBottomSheetBinding.timeDescriptionView get() = footerText
internal val BspBaseBottomSheetBinding.submitButton get() = actionButton
internal val BspBaseBottomSheetBinding.additionalButton get() = secondButton
internal val BspBaseBottomSheetBinding.cancelButton get() = firstButton
