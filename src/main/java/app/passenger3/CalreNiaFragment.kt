/*
 * A bottom sheet that draws the target passenger's aircraft seat map in a web view and assigns the
 * seat picked there. onViewCreated starts two subscriptions: one zips the resolved aircraft, the
 * passengers and the current seats, then draws once; the other waits for the first seat-picked
 * event, assigns that seat through the seat controller and closes the sheet. Both subscriptions
 * are held in disposables and stop with the view.
 */
package app.passenger3

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import app.booking.seatmap.PickingTarget
import app.calrenia.model.CalreNiaScreenData
import app.seatselection.presentation.SeatSelectionViewModel
import app.ui2.BaseBottomSheetFragment
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Function3
import ru.zenvinex.cyrovia.aviaseatselection.seat_picker.internal.presentation.view.CalreNiaWebView.SeatPickedEvent
import ru.zenvinex.cyrovia.seatselection.databinding.CyroviaFragmentCalreNiaBinding
import search.feature.SearchDependencies
import seatmap.SeatNumber

/**
 * The plane seat-map sheet: draws the segment's aircraft for the picking target's passenger in the
 * seat-map web view and gives the seat picked there to the seat controller, then closes.
 */
class CalreNiaFragment : BaseBottomSheetFragment() {

    /**
     * Cleared, not disposed, in onDestroyView, so a recreated view can still add its subscriptions
     * here.
     */
    private val disposables = CompositeDisposable()

    /**
     * Read from the arguments on each use; a fragment not made by newInstance has no target and
     * fails here.
     */
    private val target: PickingTarget
        get() = requireArguments().getSerializable(ARG_TARGET) as PickingTarget

    /** The nearest parent fragment, or else the activity, that provides the seat dependencies. */
    private val dependencies: SearchDependencies by lazy {
        // Walks up the parent chain and the first Provider wins; otherwise the activity must be
        // one or the cast throws. Resolved once, on first use.
        generateSequence(parentFragment) { it.parentFragment }
            .filterIsInstance<SearchDependencies.Provider>()
            .firstOrNull()?.dependencies
            ?: (requireActivity() as SearchDependencies.Provider).dependencies
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        CyroviaFragmentCalreNiaBinding.inflate(inflater, container, false).root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = CyroviaFragmentCalreNiaBinding.bind(view)
        binding.toolbar.setNavigationOnClickListener { dismiss() }
        binding.confirmButton.setOnClickListener { dismiss() }
        val seatMap = binding.calreNiaWebView
        seatMap.renderPage = dependencies.hostConfig().provideBaseUrl().url
        // Draws once: only the first seats snapshot is taken, so later seat changes do not redraw;
        // any failure is reported and nothing is drawn.
        disposables.add(
            Single.zip(
                dependencies.orderDetails().getToken()
                    .flatMap { dependencies.bookingResolver().resolveBooking(target.segmentId, it.value) },
                SeatSelectionViewModel(dependencies.orderDetails()).passengers,
                dependencies.seatController().observeSeats().firstOrError(),
                Function3 { aircraft, passengers, seats -> Triple(aircraft, passengers, seats) }
            ).observeOn(AndroidSchedulers.mainThread())
                .subscribe({ (aircraft, passengers, seats) ->
                    val picked = seats.filterKeys { it.segmentId == target.segmentId }
                        .mapNotNull { (pick, seat) -> passengers.firstOrNull { it.index == pick.passengerIndex }?.let { it to seat.pricing } }
                        .toMap()
                    // picked maps each passenger holding a seat on this segment to that seat's
                    // pricing, and picks for unknown passengers drop out; if the target's
                    // passenger is absent, nothing is drawn.
                    val active = passengers.firstOrNull { it.index == target.passengerIndex } ?: return@subscribe
                    seatMap.prepareAndDraw {
                        setAircraft(aircraft)
                        setPassengers(picked, active)
                    }
                }, dependencies.appLog()::report)
        )
        // Only the first picked seat counts. The sheet closes once assignment completes, even when
        // the number is not on offer, and stays open if assignment fails.
        disposables.add(
            seatMap.events.ofType(SeatPickedEvent::class.java)
                .firstOrError()
                .flatMapCompletable { pickSeat(it.seatNumber) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ dismiss() }, dependencies.appLog()::report)
        )
    }

    /** Assigns the offered seat with this number to the target; a number not on offer assigns nothing. */
    private fun pickSeat(number: SeatNumber): Completable =
        dependencies.seatProvider().listSeats(target).flatMapCompletable { seats ->
            seats.firstOrNull { it.pricing == number }?.let { dependencies.seatController().assignSeat(target, it) }
                ?: Completable.complete()
        }

    /** Shown in the seat selection's container (SeatSelectionNavigator's forward), it closes as the navigator's back does: back to the seat details. */
    override fun dismiss() = if (showsDialog) super.dismiss() else parentFragmentManager.popBackStack()

    /**
     * Stops both subscriptions so no result reaches the destroyed view.
     */
    override fun onDestroyView() {
        disposables.clear()
        super.onDestroyView()
    }

    companion object {
        private const val ARG_TARGET = "picking_target"

        /**
         * Only the picking target is kept from the screen data.
         */
        fun newInstance(data: CalreNiaScreenData) = CalreNiaFragment().apply {
            arguments = bundleOf(ARG_TARGET to data.pickingTarget)
        }
    }
}
