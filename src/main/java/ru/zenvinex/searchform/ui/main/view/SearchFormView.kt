/*
 * A card-style search form that shows departure and arrival places, a date range and the passenger
 * count with cabin class, all read from a SearchFormViewModel's observable fields, and that passes
 * taps back to that view model. bindViewModel first removes the observers from any earlier view
 * model, then subscribes five listeners bound to the hosting AppCompatActivity, and each listener
 * writes text into the inflated layout. The two place fields are told apart by their tags, not by
 * their position. switchDirections swaps those tags and re-links the constraints, and the place
 * listeners check the tag every time they run. Detaching from the window drops every observer and
 * the view model reference.
 */
package ru.zenvinex.searchform.ui.main.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.AlphaAnimation
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.Observer
import androidx.transition.TransitionManager
import app.core.Debouncer
import app.core.text.Text
import app.ext2.LocaleHelper
import app.ext2.getActivityOfView
import app.ext2.observeNonNull
import app.ext2.observeWrapped
import app.ext2.removeObserverSafely
import app.ext2.setClickAction
import app.injection2.SearchFormViewModel
import app.injection2.SearchPassengers
import app.resid.DimenIds
import app.resid.LayoutIds
import app.resid.PluralIds
import app.resid.StringIds
import app.route.model.RouteQuery
import app.ui.helpers.CabinClassFormatter
import rw.ViewBindingLazy
import ru.zenvinex.core.main.model.CabinClass
import ru.zenvinex.searchform.ui.databinding.BlockSearchFormBinding
import java.lang.ref.WeakReference
import java.util.Locale
import text.asResourceText

class SearchFormView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : CardView(context, attrs, defStyleAttr) {

    /**
     * Held weakly so this view never keeps the SearchFormViewModel alive; every use goes through the
     * nullable getter and becomes a no-op once it is gone.
     */
    private var viewModelRef: WeakReference<SearchFormViewModel>? = null

    /**
     * These hold exactly the observers registered in bindViewModel, so unsubscribeAll can remove
     * them one by one; all are null while nothing is bound.
     */
    private var clearErrorsSubscription: Observer<Unit>? = null
    private var departureNameSubscription: Observer<RouteQuery>? = null
    private var arrivalNameSubscription: Observer<RouteQuery>? = null
    private var dateSubscription: Observer<Pair<Text, Text?>>? = null
    private var passengersSubscription: Observer<SearchPassengers>? = null

    /**
     * ui is first used in init, right after inflate has added the layout to this view.
     */
    private val ui by ViewBindingLazy { view -> BlockSearchFormBinding.bind(view) }

    /**
     * This is read again on every access, so each place update uses the locale that is current at
     * that moment.
     */
    private val lang: String get() = LocaleHelper.getLocale().language
    private val viewModel: SearchFormViewModel? get() = viewModelRef?.get()

    init {
        inflate(context, LayoutIds.blockSearchForm, this)
        // The first field starts as departure. From here on the tag, not which view it is, decides
        // the role of each field.
        ui.firstTextView.tag = DEPARTURE_PLACE_TAG
        ui.secondTextView.tag = ARRIVAL_PLACE_TAG

        ui.iconView.setClickAction(::switchDirections)
        // Both place fields share this logic and read the tag at click time, so after a swap the
        // field now on top opens the departure search.
        ui.secondTextView.setOnClickListener { viewModel?.openPlaceSearch(isDepartureField(it)) }
        ui.firstTextView.setOnClickListener { viewModel?.openPlaceSearch(isDepartureField(it)) }
        ui.fourthTextView.setOnClickListener { viewModel?.observeSearchFormState() }

        ui.fifthTextView.setOnClickListener { viewModel?.observeRouterEvents() }

        // One Debouncer is created for the life of the view, and every tap on the button goes
        // through it.
        val doubleClickChecker = Debouncer()
        ui.button.setOnClickListener {
            doubleClickChecker.runDebounced {
                viewModel?.performInitialSearch()
            }
        }
    }

    private fun isRoundTrip(): Boolean {
        // This is false when no view model is reachable.
        return viewModel?.isUseCommaDatesSeparator == true
    }

    /**
     * Check if given field is departure (if not - then it is arrival)
     */
    private fun isDepartureField(view: View): Boolean = view.tag == DEPARTURE_PLACE_TAG

    /**
     * Swaps the place fields by re-wiring their constraints and tags.
     */
    private fun switchDirections() {
        // This is started before the ConstraintSet is applied, so the change in position is
        // animated.
        TransitionManager.beginDelayedTransition(ui.container)
        val from: View
        val to: View
        // Example: at first the first field holds the departure tag, so from = second and to =
        // first. The second field takes the departure tag and moves to the top. A second call
        // swaps them back.
        if (isDepartureField(ui.firstTextView)) {
            from = ui.secondTextView
            to = ui.firstTextView
        } else {
            from = ui.firstTextView
            to = ui.secondTextView
        }
        from.tag = DEPARTURE_PLACE_TAG
        to.tag = ARRIVAL_PLACE_TAG

        val firstMargin = resources.getDimensionPixelSize(DimenIds.fieldVerticalMargin)
        val secondMargin = resources.getDimensionPixelSize(DimenIds.bottomFieldEndMargin)
        val thirdMargin = resources.getDimensionPixelSize(DimenIds.topFieldEndMargin)

        val layout = ConstraintSet()
        layout.clone(ui.container)
        // The old TOP links of all four views are cleared first, which leaves only the new chain:
        // firstDivider, from, separator, to, thirdTextView.
        layout.clear(ui.firstTextView.id, ConstraintSet.TOP)
        layout.clear(ui.separatorView.id, ConstraintSet.TOP)

        layout.clear(ui.secondTextView.id, ConstraintSet.TOP)
        layout.clear(ui.thirdTextView.id, ConstraintSet.TOP)

        layout.connect(from.id, ConstraintSet.TOP, ui.firstDividerView.id, ConstraintSet.BOTTOM)
        layout.connect(ui.separatorView.id, ConstraintSet.TOP, from.id, ConstraintSet.BOTTOM, firstMargin)

        layout.connect(to.id, ConstraintSet.TOP, ui.separatorView.id, ConstraintSet.BOTTOM)
        layout.connect(ui.thirdTextView.id, ConstraintSet.TOP, to.id, ConstraintSet.BOTTOM, firstMargin)

        // Whichever field is on top gets the top end margin, and the bottom field gets the bottom
        // one.
        layout.setMargin(from.id, ConstraintSet.END, thirdMargin)
        layout.setMargin(to.id, ConstraintSet.END, secondMargin)
        layout.applyTo(ui.container)
        viewModel?.observeReverseDirection()
    }

    private fun updateRoundTripLabel(dateIsOneWay: Boolean) {
        // A date with no end, shown while the comma separator mode is on, gets the label for dates
        // without a return; every other case gets the plain dates label.
        if (dateIsOneWay && isRoundTrip()) {
            ui.thirdTextView.text = context.getString(StringIds.datesLabelWithoutReturn)
        } else {
            ui.thirdTextView.text = context.getString(StringIds.datesLabel)
        }
    }

    private fun animateFields() {
        val alphaAnimation = AlphaAnimation(0.2f, 1f)
        alphaAnimation.duration = 500
        ui.firstTextView.startAnimation(alphaAnimation)
        ui.secondTextView.startAnimation(alphaAnimation)
    }

    private fun unsubscribeAll() {
        // Observers can only be removed while the old view model is still reachable. The fields
        // are cleared in every case.
        val viewModel = viewModel
        if (viewModel != null) {
            viewModel.fromPlace.removeObserverSafely(departureNameSubscription)
            viewModel.toPlace.removeObserverSafely(arrivalNameSubscription)
            viewModel.routeDates.removeObserverSafely(dateSubscription)
            viewModel.searchPassengers.removeObserverSafely(passengersSubscription)
            viewModel.searchCompleted.removeObserverSafely(clearErrorsSubscription)
        }
        clearErrorsSubscription = null
        departureNameSubscription = null
        arrivalNameSubscription = null
        dateSubscription = null
        passengersSubscription = null
    }

    private fun createDateListener(): (Pair<Text, Text?>?) -> Unit {
        // A null range leaves the field untouched. Example: with start A and end B, round-trip
        // mode shows "A, B" and otherwise "A — B". With no end, only A is shown and the label is
        // switched to its one-way form.
        return { range ->
            if (range != null) {
                val startDate = range.first
                val sb = StringBuilder(startDate.asResourceText(resources))
                val endDate = range.second
                if (endDate != null) {
                    if (isRoundTrip()) {
                        sb.append(", ")
                    } else {
                        sb.append(" — ")
                    }
                    sb.append(endDate.asResourceText(resources))
                }
                ui.fourthTextView.text = sb.toString()
                updateRoundTripLabel(range.second == null)
            }
        }
    }

    private fun createDepartureNameListener(): (RouteQuery?) -> Unit {
        // This writes to whichever field carries the departure tag. A null query or a missing
        // title sets the text to null and so clears the field.
        return { routeQuery ->
            val locationName = routeQuery?.title?.get(lang)
            if (isDepartureField(ui.firstTextView)) {
                ui.firstTextView.text = locationName
            } else {
                ui.secondTextView.text = locationName
            }
        }
    }

    private fun createArrivalNameListener(): (RouteQuery?) -> Unit {
        // This mirrors the departure listener and writes to the field that is not tagged
        // departure.
        return { routeQuery ->
            val locationName = routeQuery?.title?.get(lang)
            if (isDepartureField(ui.firstTextView)) {
                ui.secondTextView.text = locationName
            } else {
                ui.firstTextView.text = locationName
            }
        }
    }

    private fun createPassengersListener(): (SearchPassengers?) -> Unit {
        // Example: for 2 passengers, the plural text, a comma and the cabin class name are joined
        // and the whole string is lowercased in the default locale. A count of 0 or null
        // passengers leaves the text as it was.
        return { passengers ->
            if (passengers != null) {
                val cabinClassName = with(CabinClassFormatter) { context.getCabinClassName(CabinClass.fromLetterCode(passengers.cabinClass)) }
                if (passengers.passengersCount != 0) {
                    ui.fifthTextView.text = (resources.getQuantityString(PluralIds.passengers, passengers.passengersCount, passengers.passengersCount)+", "+cabinClassName).lowercase(Locale.getDefault())
                }
            }
        }
    }

    private fun createClearErrorsListener(): (Unit) -> Unit {
        // Both place fields fade in, and then searchCompleted is set back to null on the view
        // model, if it is still reachable.
        return {
            animateFields()
            viewModel?.searchCompleted?.value = null
        }
    }

    /**
     * Passing null unbinds the view. Observers are only added when a view model is given and the
     * view's activity is an AppCompatActivity; otherwise the reference is still stored but nothing
     * is observed.
     */
    fun bindViewModel(viewModel: SearchFormViewModel?) {
        // Must run while viewModelRef still points at the old SearchFormViewModel, since that is where the
        // observers are removed from.
        unsubscribeAll()
        // This is set again here because onDetachedFromWindow clears the icon's listener, so
        // binding after a detach brings back the swap action.
        ui.iconView.setClickAction(::switchDirections)
        viewModelRef = if (viewModel != null) WeakReference(viewModel) else null
        val activity = getActivityOfView()
        val lifecycleOwner = if (activity is AppCompatActivity) activity else null
        if (viewModel != null && lifecycleOwner != null) {
            clearErrorsSubscription = viewModel.searchCompleted.observeNonNull(lifecycleOwner, createClearErrorsListener())
            departureNameSubscription = viewModel.fromPlace.observeWrapped(lifecycleOwner, createDepartureNameListener())
            arrivalNameSubscription = viewModel.toPlace.observeWrapped(lifecycleOwner, createArrivalNameListener())
            dateSubscription = viewModel.routeDates.observeWrapped(lifecycleOwner, createDateListener())
            passengersSubscription = viewModel.searchPassengers.observeWrapped(lifecycleOwner, createPassengersListener())
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // This must run before the reference is cleared, because unsubscribeAll reaches the view
        // model through it.
        unsubscribeAll()
        ui.iconView.setOnClickListener(null)
        viewModelRef?.clear()
        viewModelRef = null
    }

    fun detach() {
        // This runs the full teardown on demand, including the CardView's own
        // onDetachedFromWindow.
        onDetachedFromWindow()
    }

    companion object {
        /**
         * isDepartureField only checks for 0, so any other tag counts as arrival.
         */
        private const val DEPARTURE_PLACE_TAG = 0
        private const val ARRIVAL_PLACE_TAG = 1
    }
}
