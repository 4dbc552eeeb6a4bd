/*
 * Loads a booking by order token and routes to the next screen. load sets LoadingState, fetches on
 * io and handles the result on the main thread. On success it stores the response as the booking
 * state's ticket. A booked order then goes to SECOND_STEP, and any other order goes to ORDER with
 * arguments read back from the lazily built params map. On failure the screen is redirected only
 * in the ORDER_LIST case; otherwise the error is exposed through state.
 */
package app.oblavo

import androidx.lifecycle.MutableLiveData
import booking.BookingState
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.navigation3.AppRouter
import app.melmedor.OblavoParams
import app.melmedor.OblavoReason
import core.result.Resource
import ru.zenvinex.api.account.model.booking_get.BookingGetResponse
import ru.zenvinex.core.main.model.BookingToken
import screenargs.OrderArgs
import screenargs.SecondStepArgs
import app.ui2.BaseViewModel

class BookingViewModel @AssistedInject constructor(
    private val bookingRepo: BookingState,
    private val router: AppRouter,
    @Assisted private val args: OblavoParams
) : BaseViewModel() {

    /**
     * The map is built on first use from the assisted args. The same map is read in handleResponse
     * and passed unchanged to the router in navigate.
     */
    private val params by lazy {
        mutableMapOf<String, Any?>(
            "PARAM_ORDER_TOKEN" to args.orderToken,
            "PARAM_CAME_FROM" to args.cameFrom,
            "PARAM_OBLAVO_REASON" to args.oblavoReason.key,
        ).apply {
            // Any other non-null deep link source is tagged as the app itself
            val deepLinkSource = when (args.deepLinkSource) {
                "RegaPost" -> "emailPost"
                "RegaMarshrutka" -> "emailMain"
                "payment-info-sbp-android" -> "sbp"
                else -> args.deepLinkSource?.let { "app" }
            }
            // The key is only added when a source is present. Without it, the safe cast in
            // handleResponse gives a null deep link for OrderArgs.
            if (deepLinkSource != null) {
                this["PARAM_DEEPLINK_SOURCE"] = deepLinkSource
            }
        }
    }

    val state = MutableLiveData<Resource<Unit>>()

    private fun handleResponse(response: BookingGetResponse) {
        state.value = Resource.SuccessState(Unit)
        // The loaded order is the booking state's ticket: the order screen's refund, void and
        // exchange act on the ticket held there.
        bookingRepo.setTicket(response)
        if (response.isBooked) {
            // This is a hard cast, so a booked response needs a non-null String stored as
            // cameFrom, or it throws.
            val cameFrom = params["PARAM_CAME_FROM"] as String
            router.navigateTo("SECOND_STEP", SecondStepArgs(response, cameFrom))
        } else {
            val orderToken = params["PARAM_ORDER_TOKEN"] as? String?
            val deeplink = params["PARAM_DEEPLINK_SOURCE"] as? String?
            val oblavoReason = OblavoReason.fromKey(params["PARAM_OBLAVO_REASON"] as? String?)
            // A BookingToken is only built when an order token exists; otherwise OrderArgs gets
            // null.
            router.navigateTo("ORDER", OrderArgs(deeplink, orderToken, oblavoReason, orderToken?.let(::BookingToken)))
        }
    }

    fun load() {
        state.value = Resource.LoadingState
        add(
            bookingRepo.getBookingResponse(args.orderToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(::handleResponse, { error ->
                    val redirect = args.defaultHeadTo
                    // Example: cameFrom "ORDER_LIST" with defaultHeadTo "" fails the emptiness
                    // check, so the error is shown instead of redirecting.
                    if (args.cameFrom == "ORDER_LIST" && redirect != null && redirect.isNotEmpty()) {
                        navigate(redirect)
                    } else {
                        state.value = Resource.ErrorState(error)
                    }
                })
        )
    }

    private fun navigate(headTo: String) {
        when (headTo) {
            "SECOND_STEP" -> {
                // SECOND_STEP is pushed with the raw params map, followed at once by goBack. Any
                // other target replaces the current screen.
                router.navigateTo("SECOND_STEP", params)
                router.goBack()
            }
            else -> router.replaceScreen(headTo, params)
        }
    }

    /**
     * Only OblavoParams is supplied at creation; the repository and router come from injection.
     */
    @AssistedFactory
    interface BookingViewModelFactory {
        fun create(args: OblavoParams): BookingViewModel
    }
}
