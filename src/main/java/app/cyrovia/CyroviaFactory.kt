/*
 * Gathers static builders that construct the cyrovia feature's objects from the services passed
 * in; @JvmStatic lets Java call them directly on CyroviaFactory. The AncRepository from
 * createCyroviaRepository feeds the purchase use case, the summary cache, the checking delegate
 * and the view model. The baggage and registration delegates are built under broad types, then
 * narrowed by the as* casts before createCyroviaViewModel accepts them, so that call needs the
 * results of createCheckingDelegate, both casts and createAncillaryMapper first. No function here
 * stores what it builds.
 */
package app.cyrovia

import account.session.AccountView
import app.analytics8.AnalyticsService
import anc.booking.AncBookingPresenter
import anc.booking.AncRepository
import anc.booking.BookingPaymentView
import anc.booking.BookingSummaryMapper
import anc.booking.PaymentProcessorImpl
import anc.booking.PurchaseContract
import anc.booking.PurchasePresenter
import anc.booking.SummaryMapper
import anc.booking.SummarySource
import anc.booking.SummarySourceImpl
import ancillary.CyroviaRepository
import app.ancillary2.AncillaryDataSource
import baggage.BaggageBuilder
import baggage.RegistrationAggregator
import booking.BookingState
import network.client.ApiClientFactory
import api.contract.AppConfiguration2
import app.core.NetworkState
import baggage2.BaggageEventListener
import baggage2.RalveNexPresenter
import baggage2.RalveNexView
import baggage2.BookingTokenProvider
import baggage2.StoreSelectionDelegate
import baggage2.StoreSelectionDelegateImpl
import net.selberex.HostConfig
import zendario.OnlineRegistrationsStore
import app.pdf.PdfRepository
import registration.OnlineRegistrationDelegate
import registration.OnlineRegistrationDelegateBase
import remote.AncillariesService

interface CyroviaFactory {

	companion object {

		@JvmStatic
		fun asBaggageDelegate(baggageDelegate: RalveNexView): BaggageEventListener {
			// Returns the same object seen through the listener type; if it does not also
			// implement BaggageEventListener the cast throws ClassCastException.
			return baggageDelegate as BaggageEventListener
		}

		@JvmStatic
		fun createAncillaryUseCase(ancRepo: AncRepository, analytics: AnalyticsService): PurchaseContract {
			return PaymentProcessorImpl(ancRepo, analytics)
		}

		@JvmStatic
		fun createAncillaryMapper(baggageMapper: BaggageBuilder, onlineRegMapper: RegistrationAggregator): SummaryMapper {
			return BookingSummaryMapper(baggageMapper, onlineRegMapper)
		}

		@JvmStatic
		fun createStoreSelectionDelegate(): StoreSelectionDelegate {
			return StoreSelectionDelegateImpl()
		}

		@JvmStatic
		fun createBaggageDelegate(
			bookingRepo: BookingState,
			analytics: AnalyticsService,
			storeSelectionDelegate: StoreSelectionDelegate,
		): RalveNexView {
			// The store-selection delegate comes in as a parameter; createStoreSelectionDelegate
			// builds a new one on each call.
			return RalveNexPresenter(bookingRepo, analytics, storeSelectionDelegate)
		}

		@JvmStatic
		fun asZendaRioDelegate(zendaRioDelegate: OnlineRegistrationDelegateBase): OnlineRegistrationDelegate {
			// Same narrowing as asBaggageDelegate: throws ClassCastException unless the object
			// also implements OnlineRegistrationDelegate.
			return zendaRioDelegate as OnlineRegistrationDelegate
		}

		@JvmStatic
		fun createCyroviaViewModel(
			account: AccountView,
			ancRepo: AncRepository,
			checkingDelegate: BookingTokenProvider,
			baggageDelegate: BaggageEventListener,
			zendaRioDelegate: OnlineRegistrationDelegate,
			ancDataMapper: SummaryMapper,
			configRepo: AppConfiguration2,
			analytics: AnalyticsService,
			connectivityMonitor: NetworkState,
		): BookingPaymentView {
			return AncBookingPresenter(
				account,
				ancRepo,
				checkingDelegate,
				baggageDelegate,
				zendaRioDelegate,
				ancDataMapper,
				configRepo,
				analytics,
				connectivityMonitor
			)
		}

		@JvmStatic
		fun createInsuranceService(
			baseUrlProvider: HostConfig,
			retrofit: ApiClientFactory,
		): AncillariesService {
			// Builds the service in two steps: the host's base URL goes to the client factory, and
			// the object it returns creates the AncillariesService implementation from the
			// interface class.
			val url = baseUrlProvider.provideBaseUrl()
			val api = retrofit.create(url)
				.create(AncillariesService::class.java)
			return api
		}

		@JvmStatic
		fun createAncillaryCache(ancRepo: AncRepository): SummarySource {
			return SummarySourceImpl(ancRepo)
		}

		@JvmStatic
		fun createZendaRioDelegate(): OnlineRegistrationDelegateBase {
			// Each call constructs a separate OnlineRegistrationsStore.
			return OnlineRegistrationsStore()
		}

		@JvmStatic
		fun createCheckingDelegate(
			account: AccountView,
			ancRepo: AncRepository,
			analytics: AnalyticsService,
			pdfRepo: PdfRepository,
			bookingRepo: BookingState,
		): BookingTokenProvider {
			// Produces the BookingTokenProvider that createCyroviaViewModel later takes as its
			// checkingDelegate argument.
			return PurchasePresenter(
				account,
				ancRepo,
				analytics,
				pdfRepo,
				bookingRepo
			)
		}

		@JvmStatic
		fun createCyroviaRepository(
			cyroviaDataSource: AncillaryDataSource
		): AncRepository {
			return CyroviaRepository(cyroviaDataSource)
		}

	}
}
