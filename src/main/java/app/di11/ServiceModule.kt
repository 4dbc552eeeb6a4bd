/*
 * Holds factory functions that build service objects from dependencies the caller passes in. The
 * object has no fields, so each call returns whatever its constructor or lookup produces. Several
 * return types match later parameters: createInsuranceMapper's result fits
 * createInsuranceInteractor and createInsurancePdfRenderer, createRussiaOrBelarusDistinguisher's
 * fits the search form validator and interactor, and provideSearchHistoryDatabase's fits
 * createSearchSuggestRepository. @JvmStatic lets Java code call each one as a static method on
 * ServiceModule.
 */
package app.di11

import android.content.Context
import app.account.api.BookingLinkBuilder
import account.session.AccountView
import app.analytics8.AnalyticsService
import app.booking11.SearchRequestResolver
import app.booking11.Tls12ErrorHandler
import app.core.ErrorHandler
import app.core.PreferenceStore
import app.currency.CurrencySignMapper
import app.currency.CurrencyVisiblePredicate
import app.format.CurrencyPriceFormatter
import app.format.PriceFormatter
import app.hotel.link.CityAvailabilityChecker
import app.hotel.link.CityPortChecker
import app.hotel.link.DestinationResolver
import app.hotel.link.HotelLinkProvider
import app.hotel.link.LinkFactory
import app.hotel.link.SearchTargetProvider
import app.insurance4.AdditionalInsuranceMapper
import app.insurance4.OrderPriceCalculator
import app.localization2.LocalizationSettingProvider
import app.mealrequest.ConfigDataMapper
import notification.chain.NotificationChain
import app.pdf.InsurancePdfRenderer
import app.pdf.PdfFileFactory
import app.pdf2.PdfPresenter
import app.pdf2.PdfView
import app.push.intercom.IntercomPushHandler
import app.push2.DefaultSettingsImpl
import app.push2.PlatformLinkHandler
import app.search.filters.SearchRepository
import app.search.history2.SearchHistoryRepository
import app.search.suggest.SuggestRepository
import app.settings2.AppModules
import app.suggest.CityCodeLookup
import app.suggests.data.SuggestComponent
import appinfo.AppInfo
import api.contract.AppConfiguration2
import booking.flow2.InsuranceMapper
import booking.flow2.PaymentDetailsProvider
import com.google.gson.Gson
import hotel.search.history.HotelSearchHistoryStore
import ru.zenvinex.checking.PendingCheckingManager
import ru.zenvinex.mainflow.search.history.data_impl.SearchHistoryDatabase
import ru.zenvinex.galvenor.tools.GalvenorNotificationHelperChain
import search.form.SearchFormStore
import search3.SearchQueryUseCase

object ServiceModule {

    @JvmStatic
    fun createPendingTicketsChecker(
        gson: Gson,
        preferencesPendingTickets: PreferenceStore,
        analytics: AnalyticsService,
    ): PendingCheckingManager {
        return PendingCheckingManager(gson, preferencesPendingTickets, analytics)
    }

    @JvmStatic
    fun createPriceFormatter(
        getLocalizationStateUseCase: LocalizationSettingProvider,
        isNeedCentUseCase: CurrencyVisiblePredicate,
        getCurrencySignByCodeUseCase: CurrencySignMapper,
    ): PriceFormatter {
        // The concrete CurrencyPriceFormatter is returned behind the PriceFormatter interface, and
        // the three use cases go in parameter order.
        return CurrencyPriceFormatter(
            getLocalizationStateUseCase,
            isNeedCentUseCase,
            getCurrencySignByCodeUseCase,
        )
    }

    @JvmStatic
    fun createSearchFormValidator(
        searchFormStore: SearchFormStore,
        russiaOrBelarusCountryDistinguisher: CityAvailabilityChecker,
    ): SearchTargetProvider {
        // Returns a DestinationResolver typed as SearchTargetProvider, built on the store and
        // checker the caller supplies.
        return DestinationResolver(searchFormStore, russiaOrBelarusCountryDistinguisher)
    }

    @JvmStatic
    fun createSearchFormInteractor(
        account: AccountView,
        getCityByCode: CityCodeLookup,
        searchFormStore: SearchFormStore,
        getLocalizationStateUseCase: LocalizationSettingProvider,
        russiaOrBelarusCountryDistinguisher: CityAvailabilityChecker,
        environment: AppInfo,
    ): LinkFactory {
        // Arguments are positional and ordered differently from this method's parameters: city
        // lookup, store, checker, localization, account, environment. Any reordering must follow
        // HotelLinkProvider's constructor, not this signature.
        return HotelLinkProvider(
            getCityByCode,
            searchFormStore,
            russiaOrBelarusCountryDistinguisher,
            getLocalizationStateUseCase,
            account,
            environment
        )
    }

    @JvmStatic
    fun createInsuranceMapper(): InsuranceMapper {
        return AdditionalInsuranceMapper()
    }

    @JvmStatic
    fun createPushNotificationChain(
        context: Context,
        account: AccountView,
        configRepo: AppConfiguration2,
        gson: Gson,
    ): NotificationChain {
        // Intercom handler first, then Galvenor, then the config-driven handler
        val intercomHandler: NotificationChain = IntercomPushHandler(context, account)
        // The tail is attached to the Galvenor handler before that handler is linked behind
        // Intercom, giving the order Intercom, Galvenor, config mapper.
        val galvenorChain: NotificationChain = GalvenorNotificationHelperChain(gson)
        galvenorChain.setNext(ConfigDataMapper(configRepo))
        intercomHandler.setNext(galvenorChain)
        // Only the head is returned, and callers reach the other two handlers through the links
        // set above.
        return intercomHandler
    }

    @JvmStatic
    fun createInsuranceInteractor(
        account: AccountView,
        insuranceAdditionalMapper: InsuranceMapper,
        appConfigurationRepo: AppConfiguration2,
    ): PaymentDetailsProvider {
        // The constructor takes mapper, configuration, then account, while this method's
        // parameters list account first.
        return OrderPriceCalculator(insuranceAdditionalMapper, appConfigurationRepo, account)
    }

    @JvmStatic
    fun createAnalyticsTracker(analytics: AnalyticsService): PdfView{
        // The analytics service is the only dependency of the returned PdfPresenter, which is
        // exposed as PdfView.
        return PdfPresenter(analytics)
    }

    @JvmStatic
    fun createInsurancePdfRenderer(
        pdfFactory: PdfFileFactory,
        insuranceAdditional: InsuranceMapper,
    ): InsurancePdfRenderer{
        // Argument order is swapped relative to the parameters: the mapper goes first, the PDF
        // factory second.
        return InsurancePdfRenderer(insuranceAdditional, pdfFactory)
    }

    @JvmStatic
    fun createDefaultSettings(): PlatformLinkHandler {
        // Takes no dependencies and returns a new DefaultSettingsImpl on each call.
        return DefaultSettingsImpl()
    }

    @JvmStatic
    fun createRussiaOrBelarusDistinguisher(
        getCityByCode: CityCodeLookup,
        localStorage: SuggestComponent,
    ): CityAvailabilityChecker {
        // Only the component's portRepository is handed on, read when this runs, together with the
        // city lookup.
        return CityPortChecker(getCityByCode, localStorage.portRepository)
    }

    @JvmStatic
    fun provideSearchHistoryDatabase(context: Context): SearchHistoryDatabase {
        // Instance creation is left to SearchHistoryDatabase.getInstance with the given Context,
        // and this method adds no caching of its own.
        return SearchHistoryDatabase.getInstance(context)
    }

    @JvmStatic
    fun createSearchSuggestRepository(
        geoSuggests: SuggestRepository,
        searchHistoryDatabase: SearchHistoryDatabase,
        getLocalizationStateUseCase: LocalizationSettingProvider,
    ): SearchHistoryRepository {
        return HotelSearchHistoryStore(
            geoSuggests,
            searchHistoryDatabase,
            getLocalizationStateUseCase,
        )
    }

    @JvmStatic
    fun createSearchFormController(
        fillSearchForm: SearchQueryUseCase,
        analytics: AnalyticsService,
        appConfigurationRepo: AppConfiguration2,
    ): SearchRepository {
        // The resolver receives the form filler, analytics and configuration in parameter order.
        return SearchRequestResolver(fillSearchForm, analytics, appConfigurationRepo)
    }

    @JvmStatic
    fun createBaseUrlApi(baseUrlConfig: AppModules): BookingLinkBuilder {
        // baseUrlConfig.default.value is read once, when this method runs, and passed to the
        // BookingLinkBuilder constructor.
        return BookingLinkBuilder(baseUrlConfig.default.value)
    }

    @JvmStatic
    fun createSearchPreferences(): ErrorHandler {
        // Returns a new Tls12ErrorHandler, typed as ErrorHandler, and needs no inputs.
        return Tls12ErrorHandler()
    }
}
