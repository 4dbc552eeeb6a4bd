/*
 * Builds the list for the insurance sheet by pairing each insurance product from the provider with
 * its descriptive content from remote config, and handles link taps and removals. The content
 * Single is loaded once. After it succeeds, each trigger from a BehaviorSubject rebuilds the list;
 * the subject fires at start and on every InsurancesCreated or InsuranceChanged message. Removing
 * an item toggles its code in the provider's state and applies that state back.
 */
package booking.insurance

import androidx.lifecycle.MutableLiveData
import app.configsource.RemoteConfigSource
import app.format.PriceFormatter
import app.info.content.InsuranceContent
import app.insurance.state.InsuranceChanged
import app.insurance.state.InsuranceState.InsuranceCode
import app.insurance.state.InsuranceState.InsuranceType
import app.insurance.state.InsurancesCreated
import app.messages.MessageSource
import app.ui2.BaseViewModel
import insurance.InsuranceProvider
import com.github.terrakok.cicerone.Router
import com.github.terrakok.cicerone.androidx.ActivityScreen
import com.gojuno.koptional.toOptional
import search.model.BaseSearchModel
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.Completable
import io.reactivex.Single
import launcher.StandalonePdfRendererLauncher

internal class InsuranceListViewModel(
    private val staticTextRepository: RemoteConfigSource,
    private val insurancesRepository: InsuranceProvider,
    private val bookingEventReceiver: MessageSource<BaseSearchModel>,
    private val standalonePdfRendererLauncher: StandalonePdfRendererLauncher,
    private val router: Router,
    val currencyTool: PriceFormatter,
) : BaseViewModel() {

    val state: MutableLiveData<InsuranceItemList?> = MutableLiveData<InsuranceItemList?>(null)

    /**
     * Nothing is posted to state until this Single succeeds, because the list stream is created
     * inside flatMapObservable.
     */
    private val insuranceDescriptions: Single<List<InsuranceContent>> =
        staticTextRepository.clock

    init {
        val insuranceChange = BehaviorSubject.createDefault(Unit)

        // Rebuild the screen state whenever insurances are created or changed
        bookingEventReceiver.listenAll()
            .doOnNext { if (it is InsurancesCreated || it is InsuranceChanged) insuranceChange.onNext(Unit) }
            .retry()
            .subscribe()
            .let(::add)

        insuranceDescriptions
            .flatMapObservable { static ->
                insuranceChange
                    .map { createScreenState(static).toOptional() }
            }
            .observeOn(Schedulers.io())
            .doOnNext { state.postValue(it.getOrNull()) }
            .subscribe()
            .let(::add)

    }

    /**
     * Returns null when the provider has no insurances, which clears the screen state.
     */
    private fun createScreenState(static: Collection<InsuranceContent>): InsuranceItemList? {
        val insurances = insurancesRepository.getInsurances() ?: return null

        // Keys the content by normalized code; if two content entries map to the same code, the
        // later one wins.
        val staticConfig = static
            .associateBy { InsuranceCode.fromValue(InsuranceCode.normalize(it.code)) }


        return InsuranceItemList(
            items = insurances.items
                .filterNot { InsuranceType.FLIGHT_DELAY_CANCEL.containsCode(it.code) }
                .map {
                    InsuranceItem(
                        product = it,
                        description = staticConfig[InsuranceCode.fromValue(it.code)]
                    )
                }
        )
    }

    fun onPrimaryLinkClick(item: InsuranceItem) {
        item.description
            ?.kidUrl
            ?.let(::openUrl)
    }

    fun onSecondaryLinkClick(item: InsuranceItem) {
        item.description
            ?.rulesUrl
            ?.let(::openUrl)
    }

    fun onRemoveInsurance(
        item: InsuranceItem,
    ) {
        // Runs on the io scheduler, so the read, toggle and apply happen off the calling thread.
        Completable.fromAction {
            val insurances = insurancesRepository.getInsurances() ?: return@fromAction
            insurances.toggleInsurance(item.product.code)
            insurancesRepository.applyInsurances(insurances)
        }
            .subscribeOn(Schedulers.io())
            .subscribe()
    }

    /**
     * Navigates to an activity screen whose intent is produced by the PDF renderer launcher for
     * the given url.
     */
    private fun openUrl(url: String) = router.navigateTo(
        ActivityScreen(
            intentCreator = { standalonePdfRendererLauncher.launch(url) }
        )
    )
}
