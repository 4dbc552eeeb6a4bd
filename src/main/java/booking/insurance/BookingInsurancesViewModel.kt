/*
 * Exposes a price summary of the booking's insurances as LiveData and opens the insurance bottom
 * sheet. A BehaviorSubject acts as a refresh trigger. It fires once at start and again on each
 * InsurancesCreated or InsuranceChanged message. Every firing reads the current insurances and
 * booking and runs calculateSummary. The state stays null until both providers return data.
 */
package booking.insurance

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import app.format.PriceFormatter
import app.insurance.state.InsuranceChanged
import app.insurance.state.InsurancesCreated
import app.messages.MessageSource
import app.ui2.BaseViewModel
import booking.BookingProvider
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import insurance.InsuranceProvider
import com.github.terrakok.cicerone.Router
import navigation.BottomSheetCommand
import com.gojuno.koptional.None
import com.gojuno.koptional.toOptional
import search.model.BaseSearchModel
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.schedulers.Schedulers

class BookingInsurancesViewModel(
    private val bookingRepository: BookingProvider,
    private val insurancesRepository: InsuranceProvider,
    private val bookingEventReceiver: MessageSource<BaseSearchModel>,
    private val currencyTool: PriceFormatter,
    private val router: Router,
) : BaseViewModel() {

    val state = MutableLiveData<InsuranceSelection?>(null)

    /**
     * The fragment manager argument is ignored, and each call builds a new InsurancesFragment.
     */
    private fun createBottomSheet(fragmentManager: FragmentManager): BottomSheetDialogFragment = InsurancesFragment()

    init {
        // Seeded with Unit so the summary is computed once, as soon as it is subscribed, before
        // any message arrives.
        val insuranceChange = BehaviorSubject.createDefault(Unit)

        // Recalculate the summary whenever insurances are created or changed
        bookingEventReceiver.listenAll()
            .doOnNext { if (it is InsurancesCreated || it is InsuranceChanged) insuranceChange.onNext(Unit) }
            .retry()
            .subscribe()
            .let(::add)

        insuranceChange
            .map {
                // Missing insurances or a missing booking map to None, which posts null and so
                // clears the summary.
                val insurances = insurancesRepository.getInsurances() ?: return@map None
                val booking = bookingRepository.booking ?: return@map None
                // The calculation runs on the thread that emitted the trigger. Only the posting
                // below moves to the io scheduler, where postValue hands the value to the main
                // thread.
                calculateSummary(
                    currencyTool = currencyTool,
                    insurances = insurances,
                    booking = booking
                ).toOptional()
            }
            .observeOn(Schedulers.io())
            .doOnNext { state.postValue(it.getOrNull()) }
            .subscribe()
            .let(::add)
    }

    fun showInsuranceSheet() {
        router.navigateTo(BottomSheetCommand.of(fragment = this@BookingInsurancesViewModel::createBottomSheet))
    }

    fun clearSelectedInsurances() {
        val insurances = insurancesRepository.getInsurances() ?: return
        insurances.deselectAll()
        insurancesRepository.applyInsurances(insurances)
    }

}
