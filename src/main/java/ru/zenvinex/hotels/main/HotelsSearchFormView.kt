/*
 * Shows the hotel search form card and keeps its texts in step with a presenter. Taps on the city,
 * dates, guests and submit views call the matching presenter action, and do nothing while no
 * presenter is attached. attachPresenter drops the earlier observers and stores the new presenter.
 * When the host is an AppCompatActivity, it then observes four presenter states with that activity
 * as owner. Detaching from the window removes those observers again.
 */
package ru.zenvinex.hotels.main

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.AlphaAnimation
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.lifecycle.Observer
import rw.ViewBindingLazy
import app.core.DateUtils
import hotels.HotelSearchFormPresenter
import hotelsearch.HotelsSearchOptions
import java.util.Date
import app.resources.LayoutIds
import resourceids.QuantityStringIds
import app.resources.StringResourceIds
import ru.zenvinex.app.databinding.BlockHotelsSearchFormBinding
import app.ext2.getActivityOfView
import app.ext2.observeWrapped
import app.ext2.removeObserverSafely

class HotelsSearchFormView @JvmOverloads constructor(
  context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr) {

  private val ui by ViewBindingLazy { BlockHotelsSearchFormBinding.bind(it) }

  private fun onSearchClick(v: View) {
    presenter?.search()
  }

  private fun onDatesClick(v: View) {
    presenter?.openCalendar()
  }

  private fun onGuestsClick(v: View) {
    presenter?.openPersonsAndRooms()
  }

  private fun onCityClick(v: View) {
    presenter?.openSuggestPlace()
  }

  private var presenter: HotelSearchFormPresenter? = null
  /**
   * These are the handles returned by observeWrapped, kept so that clearObservers can later remove
   * exactly these observers.
   */
  private var cityObservation: Observer<String>? = null
  private var datesObservation: Observer<Pair<Date, Date>>? = null
  private var guestsObservation: Observer<HotelsSearchOptions>? = null
  private var enabledObservation: Observer<Boolean>? = null

  init {
    View.inflate(context, LayoutIds.blockHotelsSearchForm, this)
    this.ui.run {
      titleText.setOnClickListener(::onCityClick)
      dateText.setOnClickListener(::onDatesClick)
      passengersText.setOnClickListener(::onGuestsClick)
      submitButton.setOnClickListener(::onSearchClick)
    }
  }

  /**
   * Reads the presenter field to find the states to detach from, so it must run before that field
   * is replaced. With no presenter it does nothing.
   */
  private fun clearObservers() {
    presenter?.run {
      placeNameState.removeObserverSafely(cityObservation)
      dateRangeState.removeObserverSafely(datesObservation)
      personsAndRoomsState.removeObserverSafely(guestsObservation)
      canSearchState.removeObserverSafely(enabledObservation)
      cityObservation = null
      datesObservation = null
      guestsObservation = null
    }
  }

  private fun createCityObserver(): (String?) -> Unit = {
    ui.titleText.text = it
  }

  /**
   * Ignores null. Otherwise it formats both dates with DateUtils using the "d MMMM" pattern and
   * fills them into the dateRange string.
   */
  private fun createDatesObserver(): (Pair<Date, Date>?) -> Unit = {
    if (it != null) ui.dateText.text = context.getString(
      StringResourceIds.dateRange,
      with(DateUtils) { it.first.format("d MMMM") },
      with(DateUtils) { it.second.format("d MMMM") }
    )
  }

  /**
   * Each count selects the plural form and also fills its placeholder. The guests and rooms
   * phrases are joined with ", ".
   */
  private fun createGuestsObserver(): (HotelsSearchOptions?) -> Unit = {
    if (it != null) ui.passengersText.text = resources.getQuantityString(
      QuantityStringIds.guests, it.totalGuests, it.totalGuests
    ) + ", " + resources.getQuantityString(QuantityStringIds.rooms, it.roomsCount, it.roomsCount)
  }

  fun attachPresenter(presenter: HotelSearchFormPresenter?) {
    clearObservers()
    this.presenter = presenter
    // Outside an AppCompatActivity the presenter is still stored, so clicks work, but no observer
    // is registered and the texts stay unchanged.
    val activity = getActivityOfView() as? AppCompatActivity
    presenter?.let {
      if (activity != null) {
        cityObservation = it.placeNameState.observeWrapped(activity, createCityObserver())
        datesObservation = it.dateRangeState.observeWrapped(activity, createDatesObserver())
        guestsObservation = it.personsAndRoomsState.observeWrapped(activity, createGuestsObserver())
        // A null value and false both disable the submit button.
        enabledObservation = it.canSearchState.observeWrapped(activity, { enabled -> ui.submitButton.isEnabled = enabled == true })
      }
    }
  }

  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    clearObservers()
  }

  fun animateIn() {
    // Fades the city title from 20% to full opacity over 500 ms.
    AlphaAnimation(0.2f, 1f).apply { duration = 500 }.also { ui.titleText.startAnimation(it) }
  }
}
