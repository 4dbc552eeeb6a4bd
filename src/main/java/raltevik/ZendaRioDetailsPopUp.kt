/*
 * Drives the online-registration details bottom sheet: button clicks, a Compose card showing the
 * chosen cabin and seat, state-driven buttons and title text, and an HTML description in a web
 * view. Every function reads the binding through a provider and returns early when it yields null.
 * observeOnlineRegState attaches the click listeners first and then reacts to each SelectionState
 * from the presenter. initComposeCabinSeatInputs observes the same state inside Compose.
 * initAboutWebView feeds presenter messages into the web view, and only the first non-empty one is
 * shown.
 */
package raltevik

import android.annotation.SuppressLint
import android.view.View
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.view.isVisible
import app.designsystem.KpbTheme
import app.ext2.observeNonNull
import androidx.compose.runtime.livedata.observeAsState
import app.ui.card.SelectionCard
import app.ui.helpers.loadHtmlData
import booking.flow2.InsuranceArrays
import booking.flow2.InsuranceStrings
import bottomsheet.popup.BottomSheetPopup
import ru.zenvinex.mainflow.databinding.OnlineRegDetailsLayoutBinding

/**
 * The primary button refreshes the cart and the toggle saves it, and each then dismisses the
 * fragment. The secondary button only dismisses, and the tag label opens the help popup.
 */
private fun bindClickListeners(
    bindingProvider: () -> OnlineRegDetailsLayoutBinding?,
    viewModel: SeatSelectionPresenter,
    fragment: OnlineRegDetailsFragment
) {
    val binding = bindingProvider() ?: return

    binding.footerButton.setOnClickListener { viewModel.openWebView() }
    binding.primaryButton.setOnClickListener {
        viewModel.refreshCart()
        fragment.dismiss()
    }
    binding.toggleButton.setOnClickListener {
        viewModel.saveCart()
        fragment.dismiss()
    }
    binding.secondaryButton.setOnClickListener { fragment.dismiss() }
    binding.tagLabel.setOnClickListener { showTagHelpDialog(fragment) }
}

internal fun initComposeCabinSeatInputs(
    fragment: OnlineRegDetailsFragment,
    bindingProvider: () -> OnlineRegDetailsLayoutBinding?,
    viewModel: SeatSelectionPresenter
) {
    val binding = bindingProvider() ?: return

    // The first entry of each array is skipped; enum ordinals are shifted by one to match
    val cabinResources = fragment.resources.getStringArray(InsuranceArrays.cabin_class_small).drop(1)
    val positionResources = fragment.resources.getStringArray(InsuranceArrays.seat_position_small).drop(1)

    binding.composeView.apply {
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            // The state is cast with as?, so a null or Unavailable state renders an empty
            // composition.
            val state = viewModel.state.observeAsState().value as? SelectionState.Available
                ?: return@setContent

            val selectedProduct = state.selectedProduct

            KpbTheme {
                // For example, a cabin ordinal of 2 picks index 1 of the trimmed list. With no
                // selected product, index 0 is used for both titles.
                val cabinClassTitle = cabinResources[selectedProduct?.cabin?.ordinal?.minus(1) ?: 0]
                val seatPositionTitle = positionResources[selectedProduct?.position?.ordinal?.minus(1) ?: 0]

                SelectionCard(
                    cabinValue = cabinClassTitle,
                    seatValue = seatPositionTitle,
                    onCabinClick = { viewModel.showCabinPicker() },
                    onSeatClick = { viewModel.showPlacePicker() }
                )
            }
        }
    }
}

internal fun observeOnlineRegState(
    fragment: OnlineRegDetailsFragment,
    bindingProvider: () -> OnlineRegDetailsLayoutBinding?,
    viewModel: SeatSelectionPresenter
) {
    bindClickListeners(bindingProvider, viewModel, fragment)

    // The fragment is the lifecycle owner, so updates arrive only while it is active.
    viewModel.state.observeNonNull(fragment) { onlineRegState ->
        val binding = bindingProvider() ?: return@observeNonNull

        when (onlineRegState) {
            is SelectionState.Available -> updateButtonsAndLabels(
                bindingProvider,
                fragment,
                viewModel,
                onlineRegState
            )
            SelectionState.Unavailable -> Unit
        }

        // This runs for both states, and enabled and checked are always opposite. When saving is
        // possible the toggle is enabled and unchecked; otherwise it is disabled and checked.
        binding.toggleButton.isEnabled = onlineRegState.isAbleToSave
        binding.toggleButton.isChecked = !onlineRegState.isAbleToSave
    }
}

private fun updateButtonsAndLabels(
    bindingProvider: () -> OnlineRegDetailsLayoutBinding?,
    fragment: OnlineRegDetailsFragment,
    viewModel: SeatSelectionPresenter,
    state: SelectionState.Available
) {
    val binding = bindingProvider() ?: return

    val cart = state.selectedProduct
    // A selected product puts the sheet in remove mode, which picks the selected title and hides
    // the info card.
    val isRemove = cart != null

    // With nothing selected, the first available product's price is shown. This needs
    // availableProducts to be non-empty, because first() throws on an empty list.
    val price = cart?.price ?: state.availableProducts.first().price

    // Only a selection that is not pre-selected shows the toggle and secondary buttons. A
    // pre-selected or missing selection shows only the primary button.
    if (isRemove && !state.isPreSelect) {
        binding.primaryButton.visibility = View.GONE
        binding.toggleButton.visibility = View.VISIBLE
        binding.secondaryButton.visibility = View.VISIBLE
    } else {
        binding.primaryButton.visibility = View.VISIBLE
        binding.toggleButton.visibility = View.GONE
        binding.secondaryButton.visibility = View.GONE
    }

    binding.tagLabel.isVisible = state.isSmartRzdSplit

    val text = fragment.resources.getString(
        if (isRemove) {
            InsuranceStrings.online_reg_title_selected
        } else {
            InsuranceStrings.online_reg_title
        },
        viewModel.formatPrice(price)
    )

    binding.titleText.text = text
    binding.infoCard.isVisible = state.airlines.isNotEmpty() && !isRemove
    // The bottom padding equals the content layout's current height. Before that layout is
    // measured, the height is 0.
    binding.scrollView.setPadding(0, 0, 0, binding.contentLayout.height)

    // One airline uses the singular string, and zero or several use the plural one. The subtitle
    // is set even when the info card is hidden.
    val subtitleId = if (state.airlines.size == 1) {
        InsuranceStrings.online_reg_airline_error
    } else {
        InsuranceStrings.online_reg_airlines_error
    }

    binding.infoCard.subtitle = fragment.resources.getString(subtitleId, state.airlines.joinToString())
}

/**
 * requireContext throws if the fragment is no longer attached. The popup is anchored to the
 * fragment's root view, which is null when the view is gone.
 */
private fun showTagHelpDialog(fragment: OnlineRegDetailsFragment) {
    BottomSheetPopup.Builder(
        context = fragment.requireContext(),
        decorView = fragment.view?.rootView
    ).apply {
        setTimeDescription(fragment.getString(InsuranceStrings.online_reg_tag_title))
        setDescription(
            fragment.getString(
                InsuranceStrings.online_reg_tag_description,
                fragment.getString(InsuranceStrings.online_reg_tag_description_arg)
            )
        )
    }.build().showAndFocus()
}

internal fun initAboutWebView(
    fragment: OnlineRegDetailsFragment,
    bindingProvider: () -> OnlineRegDetailsLayoutBinding?,
    viewModel: SeatSelectionPresenter
) {
    val binding = bindingProvider() ?: return

    // The binding is captured once at setup, so every later message goes to that same binding.
    viewModel.message.observeNonNull(fragment) { aboutHtml ->
        loadAboutWebView(binding, aboutHtml)
    }
}

@SuppressLint("SetJavaScriptEnabled")
private fun loadAboutWebView(binding: OnlineRegDetailsLayoutBinding, aboutHtml: String) {
    // After the first successful load makes the web view visible, later messages are ignored.
    if (binding.webView.isVisible) {
        return
    }

    // An empty message leaves the loader showing and the web view hidden.
    if (aboutHtml.isNotEmpty()) {
        with(binding.webView) {
            settings.javaScriptEnabled = true
            loadHtmlData(aboutHtml)
            binding.loaderView.isVisible = false // перед раскрытием переключить лоадер
            isVisible = true // а потом - webView
            // Alpha starts at 0 and is animated to 1, so the content fades in.
            alpha = 0f
            isVisible = true
            animate().alpha(1f)
        }
    }
}
