/*
 * Renders a card of extra booking services split into two lists: states whose status is UNDEFINED
 * go to the first layout, and all others go to the second. setState drives everything: each layout
 * is cleared, filtered and refilled by addServiceItem, which maps each BookingState subtype to one
 * offer view, fills in formatted prices and wires clicks. Set currencyTool before setState,
 * because prices are formatted when the views are built. additionalServiceActions is read only
 * when a click happens, so it may be set at any time.
 */
package ru.zenvinex.mainflow.order.ui.order.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.isVisible
import app.ext2.dimenPx
import app.ext2.inflateInto
import app.format.PriceFormatter
import app.insurance.resId
import app.resources.ColorIds
import app.resources.DimensionIds
import app.resources.LayoutIds
import app.resources.StringResourceIds
import app.ui.colors.getColorCompat
import booking.state3.BookingState
import booking.state3.BookingStatus
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.card.MaterialCardView
import order.extras.BaseOfferView
import order.extras.CoverageView
import order.extras.DpOnlineRegView
import order.extras.GuaranteeView
import order.extras.HotelAggregatorView
import order.extras.InsuranceView
import order.extras.MealView
import order.extras.ZenreTroView
import order.extras.RefundView
import order.extras.SeatSelectionSummaryView
import order.extras.VipStatusView
import ru.zenvinex.app.databinding.ItemUsefulServicesBinding

class AdditionalServiceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : MaterialCardView(context, attrs, defStyleAttr) {
    /**
     * Bound lazily from this view's own children, so it resolves only after init has inflated the
     * layout into the card; the render methods are its first users.
     */
    private val ui: ItemUsefulServicesBinding by viewBinding(ItemUsefulServicesBinding::bind)
    /**
     * Optional formatter; while it is null, every price text built below becomes empty through
     * orEmpty, and it stays that way until setState runs again.
     */
    var currencyTool: PriceFormatter? = null
    /**
     * Receives one of the companion's action strings; while it is null, clicks do nothing.
     */
    var additionalServiceActions: ((String) -> Unit)? = null

    /**
     * Elevation, corner size and background are set after the super constructor, so they replace
     * any values that came through attrs.
     */
    init {
        inflateInto(LayoutIds.additionalServices)
        cardElevation = resources.getDimensionPixelSize(DimensionIds.cardElevation).toFloat()
        val cornerRadius = dimenPx(DimensionIds.cornerRadius)
        setCardBackgroundColor(context.getColorCompat(ColorIds.cardBackground))
        shapeAppearanceModel = shapeAppearanceModel.toBuilder().setAllCornerSizes(cornerRadius).build()
    }

    private fun addServiceItem(bookingContainer: LinearLayout, bookingState: BookingState) {
        // Used as an expression, so the when must cover every BookingState subtype; a new subtype
        // fails to compile until it gets a branch here.
        val serviceView: BaseOfferView = when (bookingState) {
            is BookingState.HotelFlag -> {
                HotelAggregatorView(bookingContainer.context).apply {
                    bindState(
                        if (bookingState.isOstrovok) {
                            HotelAggregatorView.AggregatorType.OSTROVOK
                        } else {
                            HotelAggregatorView.AggregatorType.BOOKING
                        }
                    )
                    // The callback property is read at click time rather than captured now, so
                    // replacing additionalServiceActions later still takes effect.
                    setOnViewsClickListener {
                        additionalServiceActions?.invoke(FIND_HOTEL_ACTION)
                    }
                }
            }

            is BookingState.Detailed -> {
                DpOnlineRegView(currencyTool, bookingContainer.context).apply {
                    buyDpOnlineRegListener = {
                        additionalServiceActions?.invoke(DP_ONLINE_ACTION)
                    }
                }
            }

            is BookingState.Confirmed -> {
                RefundView(bookingContainer.context).apply {
                    setQuantityText(
                        bookingState.passengersCount,
                        currencyTool?.formatPrice(bookingState.price).orEmpty()
                    )
                }
            }

            is BookingState.Waiting -> {
                CoverageView(bookingContainer.context).apply {
                    setQuantityPrice(
                        bookingState.passengersCount,
                        currencyTool?.formatPrice(bookingState.price).orEmpty()
                    )
                }
            }

            is BookingState.TariffSelected -> {
                ZenreTroView(bookingContainer.context).apply {
                    // Subtitle is the tariff name's string resource, one space, then the price
                    // wrapped in the formattedPrice template.
                    setSubtitle(
                        "${resources.getString(bookingState.tariffName.resId)} ${resources.getString(
                            StringResourceIds.formattedPrice, currencyTool?.formatPrice(bookingState.price).orEmpty()
                        )}"
                    )
                }
            }

            is BookingState.Quoted -> {
                MealView(bookingContainer.context).apply {
                    // An amount of exactly 0 shows the free label; any other amount, negative
                    // included, goes through formattedPrice.
                    setSubtitle(
                        if (bookingState.price.amount == 0L) {
                            resources.getString(StringResourceIds.priceFree)
                        } else {
                            resources.getString(
                                StringResourceIds.formattedPrice, currencyTool?.formatPrice(bookingState.price).orEmpty()
                            )
                        }
                    )
                }
            }

            is BookingState.Priced -> {
                GuaranteeView(bookingContainer.context).apply {
                    setSubtitle(currencyTool?.formatPrice(bookingState.price).orEmpty())
                }
            }

            is BookingState.Reserved -> {
                InsuranceView(bookingContainer.context).apply {
                    setQuantityText(
                        bookingState.passengersCount,
                        currencyTool?.formatPrice(bookingState.price).orEmpty()
                    )
                }
            }

            is BookingState.Cancelled -> {
                VipStatusView(bookingContainer.context)
            }

            is BookingState.SeatsSelected -> {
                SeatSelectionSummaryView(currencyTool, bookingContainer.context).apply {
                    setOnClickListener { onSeatsClick(it) }
                }
            }
        }
        // setParams receives the whole state after the branch-specific setup, and appending keeps
        // the items in input-list order.
        serviceView.setParams(bookingState)
        bookingContainer.addView(serviceView)
    }

    /**
     * The clicked view is ignored; every seat-summary click sends the same action.
     */
    private fun onSeatsClick(it: View?) {
        additionalServiceActions?.invoke(SEATS_ACTION)
    }

    /**
     * Clearing first makes repeated setState calls replace items instead of appending them.
     */
    private fun renderAvailable(oblaVo: List<BookingState>) {
        ui.firstLayout.removeAllViews()
        val undefined = oblaVo.filter { it.status == BookingStatus.UNDEFINED }
        undefined.forEach {
            addServiceItem(ui.firstLayout, it)
        }
    }

    /**
     * Uses the complement of renderAvailable's filter, so each state lands in exactly one layout:
     * for example, [hotel with UNDEFINED, insurance with another status] puts the hotel view first
     * and the insurance view second.
     */
    private fun renderPurchased(oblaVo: List<BookingState>) {
        ui.secondLayout.removeAllViews()
        val purchased = oblaVo.filter {
            it.status != BookingStatus.UNDEFINED
        }
        purchased.forEach {
            addServiceItem(ui.secondLayout, it)
        }
        // The separator shows only when the second layout received a view, so a list whose states
        // are all UNDEFINED hides it.
        ui.viewLine2_x2.isVisible = ui.secondLayout.childCount != 0
    }

    /**
     * Both passes read the same list; an empty list clears both layouts and hides the separator.
     */
    fun setState(oblavo: List<BookingState>) {
        renderAvailable(oblavo)
        renderPurchased(oblavo)
    }

    /**
     * Action strings for additionalServiceActions; only the hotel, DpOnlineRegView and
     * seat-summary views send one.
     */
    companion object {
        private const val SEATS_ACTION = "ADDITIONAL_SERVICE_SEATS"
        private const val FIND_HOTEL_ACTION = "ADDITIONAL_SERVICE_FIND_HOTEL"
        private const val DP_ONLINE_ACTION = "ADDITIONAL_SERVICE_DP_ONLINE_REG"
    }
}
