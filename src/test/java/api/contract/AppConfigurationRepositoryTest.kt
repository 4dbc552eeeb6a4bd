/*
 * Tests the configuration layer with hand-made sources and no remote service. The first test
 * drives AppConfigurationRepository from a BehaviorSubject of feature states, so each pushed map
 * reaches the repository as a remote update would. The second gives FeatureConfigStore a remote
 * source whose observable fails. Both rely on RxJavaPlugins: setUp makes computation work run on
 * the calling thread, and tearDown resets every hook, including the error and io handlers the
 * second test installs.
 */
package api.contract

import android.app.Application
import app.provider.ConfigDataSource
import app.provider.ConfigStateSource
import app.provider.DebugConfigSource
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import paymentsystem.PaymentCardBrand
import paymentsystem.PaymentSystem
import ru.zenvinex.config.data.model.ConfigState
import ru.zenvinex.config.data.model.DebugConfigData
import ru.zenvinex.config.data.model.FeatureKeys
import ru.zenvinex.core.main.model.AppTheme

/** The app's configuration as the tabs and the main flow read it: the latest remote values win. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppConfigurationRepositoryTest {

    /**
     * Trampoline runs computation-scheduled work at once on the test thread, so a value pushed
     * with onNext is visible to the very next assertion.
     */
    @Before
    fun setUp() = RxJavaPlugins.setComputationSchedulerHandler { Schedulers.trampoline() }

    /**
     * Without the reset, the hooks would carry over into later tests in the same process.
     */
    @After
    fun tearDown() = RxJavaPlugins.reset()

    /**
     * Builds the feature map under the keys the repository looks features up by. hotelsTab goes
     * into the hotels toggle's third argument, while the NewBooking toggle stays fixed.
     */
    private fun states(hotelsTab: Boolean?) = mapOf<String, ConfigState>(
        FeatureKeys.IS_HOTELS_TAB_ENABLED.key to ConfigState.FeatureToggle("HotelsTab", false, hotelsTab, null, false),
        FeatureKeys.NEW_BOOKING.key to ConfigState.FeatureToggle("NewBooking", false, null, true, false),
    )

    @Test
    fun hotelsTabAndMainFlowFollowTheLatestConfig() {
        // BehaviorSubject replays its latest map, so getConfigStates and any new subscriber both
        // see the current state, and onNext below acts as the remote update.
        val updates = BehaviorSubject.createDefault(states(hotelsTab = null))
        val source = object : ConfigStateSource {
            override fun setFetchErrorHandler(onError: (Throwable) -> Unit) = Unit
            override fun applyConfigStates(): Completable = Completable.complete()
            override fun getConfigStates() = updates.value!!
            override fun getConfigStateObservable(): Observable<Map<String, ConfigState>> = updates
        }
        // The banking, theme and roaming objects are the least the constructor needs, and of them
        // the test checks only roaming's flag.
        val banking = object : BankingRepository {
            override fun findPaymentSystem(predicate: (PaymentSystem) -> Boolean): PaymentSystem? = null
            override fun findCardBrand(predicate: (PaymentCardBrand) -> Boolean): PaymentCardBrand? = null
        }
        val theme = object : AppThemeStore {
            override fun getTheme() = AppTheme.SYSTEM
            override fun setTheme(appTheme: AppTheme) = Unit
            override fun getThemeObservable(): Observable<AppTheme> = Observable.just(AppTheme.SYSTEM)
        }
        val roaming = object : MutableFlag {
            override var isFilterInQuickFiltersPlaced = false
        }
        val repo: AppConfiguration2 =
            AppConfigurationRepository(source, banking, theme, roaming, RuntimeEnvironment.getApplication(), false)

        // No remote value yet: the hotels tab keeps its default (off); the debug value turns the main flow on.
        assertFalse(repo.isHotelTabAvailable)
        assertTrue(repo.appConfig.isMainFlowEnabled())

        updates.onNext(states(hotelsTab = true))
        assertTrue(repo.isHotelTabAvailable)
        // blockingFirst takes the first emission, which must already hold the pushed value, so a
        // subscriber arriving after an update gets the current config.
        assertTrue(repo.configObservable.blockingFirst().isHotelTabAvailable)

        // Setting the repository's property must write through to the MutableFlag it was given.
        repo.isRoamingOrdersRefresh = true
        assertTrue(roaming.isFilterInQuickFiltersPlaced)
    }

    /** The remote config's fetch fails (no network at start): the failure is told to applyConfigStates, and no error is left unhandled (RxJava's default handler crashes the app). */
    @Test
    fun aFailedRemoteConfigFetchLeavesNoUnhandledError() {
        val unhandled = mutableListOf<Throwable>()
        // Collects whatever reaches RxJava's global error handler instead of letting it crash the
        // test.
        RxJavaPlugins.setErrorHandler { unhandled += it }
        // Io work also runs on the test thread, so the failure arrives before the assertions.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        val remote = object : ConfigDataSource {
            override fun getConfigParams() = emptyMap<String, String>()
            override fun setFetchErrorHandler(onError: (Throwable) -> Unit) = Unit
            // The remote observable errors at once with an IOException, as a fetch without network
            // would.
            override fun getConfigObservable(): Observable<Map<String, String>> = Observable.error(java.io.IOException("offline"))
        }
        val debug = object : DebugConfigSource {
            override fun getConfigDataObservable(): Observable<DebugConfigData> = Observable.just(DebugConfigData())
            override fun getConfigData() = DebugConfigData()
            override fun setQueryParams(params: Map<String, String>) = Unit
            override fun setHeaders(headers: Map<String, String>) = Unit
            override fun getQueryParams() = emptyMap<String, String>()
            override fun getHeaders() = emptyMap<String, String>()
        }
        val store = FeatureConfigStore(remote, debug)

        assertTrue(store.applyConfigStates().hasThrowable())
        assertEquals(emptyList<Throwable>(), unhandled)
    }
}
