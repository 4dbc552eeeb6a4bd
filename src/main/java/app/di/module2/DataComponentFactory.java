/*
 * Assembles payment, seat, itinerary, insurance, bonus, promo and refund view models from a
 * DataConfiguration. builder() returns a stateless DataComponentBuilder, whose build rejects a
 * null configuration and creates DataComponentImpl, which keeps only that configuration. Nothing
 * is memoized: each accessor calls the configuration anew and builds fresh helpers such as
 * CartStateCombiner and ItineraryBannerBuilder, so two calls never share a helper object. A null
 * value from the configuration raises NullPointerException while the requested view model is being
 * assembled.
 */
package app.di.module2;

import app.booking.SeatSelectionStatusResolver;
import app.booking.viewmodel.BookingViewModel;
import bonus.BonusSpendViewModel;
import app.velvelix.VelveLixLauncher;
import app.guarantee2.GuaranteeScreenFactory;
import app.guarantee2.GuaranteeViewModel;
import app.paymentdetails.step2.PaymentDetailsFactory;
import app.paymentdetails.step2.PaymentDetailsViewModel;
import app.payment.flow.DevicePaymentSubmitter;
import app.pricing.CartStateCombiner;
import app.booking.payment2.PaymentMethodViewModel;
import app.refund4.RefundViewModel;
import seatselect.SeatSelectionViewModel;
import itinerary.ItineraryViewModel;
import booking.insurance.BookingInsurancesViewModel;
import raltevik.ZendaRioViewModel;
import dravivik.ZenreTroViewModel;
import promocode.PromoCodeViewModel;
import selection.SelectionViewModel;
import banner.ItineraryBannerBuilder;
import tracking.TrackingEventsBuilder;

/**
 * Each builder() call yields a separate builder, and the components it builds hold nothing besides
 * their configuration.
 */
public final class DataComponentFactory {
    public static DataComponent.Builder builder() {
        return new DataComponentBuilder();
    }

    private static final class DataComponentBuilder implements DataComponent.Builder {
        private DataComponentBuilder() {
        }

        @Override
        public DataComponent build(DataConfiguration e) {
            // Fails with NullPointerException on a null configuration, before any view model can
            // be requested.
            dagger.internal.Preconditions.checkNotNull(e);
            return new DataComponentImpl(e);
        }
    }

    private static final class DataComponentImpl implements DataComponent {
        private final DataComponentImpl self = this;

        /**
         * The only state the component keeps; every method reads its dependencies from it at call
         * time.
         */
        private final DataConfiguration context;

        /**
         * Construction only stores the configuration, so no dependency is touched until an
         * accessor runs.
         */
        private DataComponentImpl(DataConfiguration contextParam) {
            this.context = contextParam;

        }

        /**
         * A new resolver is built for each paymentDetailsViewModel call from the itinerary and
         * insurances repositories; it is passed alongside, not instead of,
         * context.seatSelectionStatus().
         */
        private SeatSelectionStatusResolver newSeatSelectionStatusResolver() {
            return new SeatSelectionStatusResolver(dagger.internal.Preconditions.checkNotNullFromComponent(context.itineraryRepository()), dagger.internal.Preconditions.checkNotNullFromComponent(context.insurancesRepository()));
        }

        /**
         * This CartStateCombiner is built from router, railwayState and insurancesRepository along
         * with the cart, bonus, promocode, payment and event sources. A new one is created per
         * call, directly by paymentDetailsViewModel and paymentMethodViewModel and by
         * newPaymentDetailsFactory.
         */
        private CartStateCombiner newCommonModule() {
            return new CartStateCombiner(dagger.internal.Preconditions.checkNotNullFromComponent(context.router()), dagger.internal.Preconditions.checkNotNullFromComponent(context.bookingEventReceiver()), dagger.internal.Preconditions.checkNotNullFromComponent(context.cartProviderRepository()), dagger.internal.Preconditions.checkNotNullFromComponent(context.cartRepository()), dagger.internal.Preconditions.checkNotNullFromComponent(context.bonusUpdates()), dagger.internal.Preconditions.checkNotNullFromComponent(context.vipProductRepository()), dagger.internal.Preconditions.checkNotNullFromComponent(context.promocodeRepository()), dagger.internal.Preconditions.checkNotNullFromComponent(context.paymentRepository()), dagger.internal.Preconditions.checkNotNullFromComponent(context.insurancesRepository()), dagger.internal.Preconditions.checkNotNullFromComponent(context.bookingStatusEvents()), dagger.internal.Preconditions.checkNotNullFromComponent(context.cartEvents()), dagger.internal.Preconditions.checkNotNullFromComponent(context.railwayState()));
        }

        /**
         * Used only by refundViewModel; combines paymentSummaryUseCase with analyticsEventBroker.
         */
        private TrackingEventsBuilder newTrackingEventsBuilder() {
            return new TrackingEventsBuilder(dagger.internal.Preconditions.checkNotNullFromComponent(context.paymentSummaryUseCase()), dagger.internal.Preconditions.checkNotNullFromComponent(context.analyticsEventBroker()));
        }

        /**
         * The third argument here is bookingRepository; a new builder is created for each
         * itineraryViewModel call.
         */
        private ItineraryBannerBuilder newItineraryBannerBuilder() {
            return new ItineraryBannerBuilder(dagger.internal.Preconditions.checkNotNullFromComponent(context.bookingLocalizationRepository()), dagger.internal.Preconditions.checkNotNullFromComponent(context.itineraryRepository()), dagger.internal.Preconditions.checkNotNullFromComponent(context.bookingRepository()));
        }

        /**
         * Depends only on resourceProvider; guaranteeViewModel creates one per call.
         */
        private GuaranteeScreenFactory newGuaranteeScreenFactory() {
            return new GuaranteeScreenFactory(dagger.internal.Preconditions.checkNotNullFromComponent(context.resourceProvider()));
        }

        /**
         * Builds its own CartStateCombiner, DevicePaymentSubmitter and VelveLixLauncher on each
         * call.
         */
        private PaymentDetailsFactory newPaymentDetailsFactory() {
            // context.getAccount() is the account source, the same one bonusSpendViewModel reads.
            return new PaymentDetailsFactory(dagger.internal.Preconditions.checkNotNullFromComponent(context.paymentRepository()), newCommonModule(), dagger.internal.Preconditions.checkNotNullFromComponent(context.getAccount()), newDevicePaymentSubmitter(), newVelveLixLauncher());
        }

        private VelveLixLauncher newVelveLixLauncher() {
            // Needs only bookingRepository.
            return new VelveLixLauncher(dagger.internal.Preconditions.checkNotNullFromComponent(context.bookingRepository()));
        }

        private DevicePaymentSubmitter newDevicePaymentSubmitter() {
            // Pairs paymentRepository with errorLogger; newPaymentDetailsFactory is the only place
            // that creates one.
            return new DevicePaymentSubmitter(dagger.internal.Preconditions.checkNotNullFromComponent(context.paymentRepository()), dagger.internal.Preconditions.checkNotNullFromComponent(context.errorLogger()));
        }

        @Override
        public GuaranteeViewModel guaranteeViewModel() {
            // Each call builds a new GuaranteeScreenFactory; the other seven arguments come
            // straight from the configuration.
            return new GuaranteeViewModel(dagger.internal.Preconditions.checkNotNullFromComponent(context.itineraryRepository()), dagger.internal.Preconditions.checkNotNullFromComponent(context.cartRepository()), dagger.internal.Preconditions.checkNotNullFromComponent(context.productsRepository()), dagger.internal.Preconditions.checkNotNullFromComponent(context.router()), dagger.internal.Preconditions.checkNotNullFromComponent(context.currencyTool()), dagger.internal.Preconditions.checkNotNullFromComponent(context.bookingEvents()), dagger.internal.Preconditions.checkNotNullFromComponent(context.bookingRepository()), newGuaranteeScreenFactory());
        }

        /**
         * Takes sixteen constructor arguments, evaluated left to right. A null from the
         * configuration therefore stops at the first failing call, and later helpers such as the
         * PaymentDetailsFactory and SeatSelectionStatusResolver are never built.
         */
        @Override
        public PaymentDetailsViewModel paymentDetailsViewModel() {
            // One call yields two CartStateCombiner and two VelveLixLauncher instances: one of
            // each is passed directly, and the other sits inside PaymentDetailsFactory.
            return new PaymentDetailsViewModel(dagger.internal.Preconditions.checkNotNullFromComponent(context.router()), dagger.internal.Preconditions.checkNotNullFromComponent(context.errorLogger()), dagger.internal.Preconditions.checkNotNullFromComponent(context.currencyTool()), dagger.internal.Preconditions.checkNotNullFromComponent(context.paymentSummaryUseCase()), newCommonModule(), dagger.internal.Preconditions.checkNotNullFromComponent(context.bookingEventReceiver()), dagger.internal.Preconditions.checkNotNullFromComponent(context.paymentRepository()), dagger.internal.Preconditions.checkNotNullFromComponent(context.analyticsEventBroker()), dagger.internal.Preconditions.checkNotNullFromComponent(context.cartProvider()), newVelveLixLauncher(), dagger.internal.Preconditions.checkNotNullFromComponent(context.webViewLauncher()), dagger.internal.Preconditions.checkNotNullFromComponent(context.seatSelectionStatus()), newPaymentDetailsFactory(), newSeatSelectionStatusResolver(), dagger.internal.Preconditions.checkNotNullFromComponent(context.bonusEnabled()), dagger.internal.Preconditions.checkNotNullFromComponent(context.itineraryRepository()));
        }

        @Override
        public SeatSelectionViewModel seatSelectionViewModel() {
            // Built from three configuration values only; no helper objects are created.
            return new SeatSelectionViewModel(dagger.internal.Preconditions.checkNotNullFromComponent(context.seatSelectionRepository()), dagger.internal.Preconditions.checkNotNullFromComponent(context.bookingRepository()), dagger.internal.Preconditions.checkNotNullFromComponent(context.currencyTool()));
        }

        @Override
        public ItineraryViewModel itineraryViewModel() {
            // Pairs a fresh ItineraryBannerBuilder with the configuration's own booking,
            // itinerary, router and errorLogger sources.
            return new ItineraryViewModel(dagger.internal.Preconditions.checkNotNullFromComponent(context.bookingRepository()), newItineraryBannerBuilder(), dagger.internal.Preconditions.checkNotNullFromComponent(context.itineraryRepository()), dagger.internal.Preconditions.checkNotNullFromComponent(context.router()), dagger.internal.Preconditions.checkNotNullFromComponent(context.errorLogger()));
        }

        @Override
        public ZendaRioViewModel zendaRioViewModel() {
            // Built purely from eight configuration values; no helpers are created.
            return new ZendaRioViewModel(dagger.internal.Preconditions.checkNotNullFromComponent(context.itineraryRepository()), dagger.internal.Preconditions.checkNotNullFromComponent(context.bookingLocalizationRepository()), dagger.internal.Preconditions.checkNotNullFromComponent(context.cartRepository()), dagger.internal.Preconditions.checkNotNullFromComponent(context.productsRepository()), dagger.internal.Preconditions.checkNotNullFromComponent(context.router()), dagger.internal.Preconditions.checkNotNullFromComponent(context.paymentSummaryUseCase()), dagger.internal.Preconditions.checkNotNullFromComponent(context.bookingRepository()), dagger.internal.Preconditions.checkNotNullFromComponent(context.currencyTool()));
        }

        @Override
        public BookingViewModel bookingViewModel() {
            // Uses four configuration values, including clipboard, which no other accessor here
            // reads.
            return new BookingViewModel(dagger.internal.Preconditions.checkNotNullFromComponent(context.bookingEventReceiver()), dagger.internal.Preconditions.checkNotNullFromComponent(context.clipboard()), dagger.internal.Preconditions.checkNotNullFromComponent(context.errorLogger()), dagger.internal.Preconditions.checkNotNullFromComponent(context.router()));
        }

        @Override
        public PaymentMethodViewModel paymentMethodViewModel() {
            // Gets its own CartStateCombiner per call, alongside resourceProvider and router.
            return new PaymentMethodViewModel(dagger.internal.Preconditions.checkNotNullFromComponent(context.paymentRepository()), dagger.internal.Preconditions.checkNotNullFromComponent(context.itineraryRepository()), dagger.internal.Preconditions.checkNotNullFromComponent(context.bookingLocalizationRepository()), dagger.internal.Preconditions.checkNotNullFromComponent(context.errorLogger()), dagger.internal.Preconditions.checkNotNullFromComponent(context.currencyTool()), dagger.internal.Preconditions.checkNotNullFromComponent(context.resourceProvider()), dagger.internal.Preconditions.checkNotNullFromComponent(context.bookingRepository()), newCommonModule(), dagger.internal.Preconditions.checkNotNullFromComponent(context.router()));
        }

        @Override
        public BookingInsurancesViewModel bookingInsurancesViewModel() {
            // Uses five configuration values; insurancesRepository is the same source that feeds
            // SeatSelectionStatusResolver and CartStateCombiner here.
            return new BookingInsurancesViewModel(dagger.internal.Preconditions.checkNotNullFromComponent(context.bookingEventReceiver()), dagger.internal.Preconditions.checkNotNullFromComponent(context.insurancesRepository()), dagger.internal.Preconditions.checkNotNullFromComponent(context.router()), dagger.internal.Preconditions.checkNotNullFromComponent(context.currencyTool()), dagger.internal.Preconditions.checkNotNullFromComponent(context.bookingRepository()));
        }

        @Override
        public BonusSpendViewModel bonusSpendViewModel() {
            // Reads context.getAccount() and bonusUpdates; bonusUpdates also feeds every
            // CartStateCombiner this component builds.
            return new BonusSpendViewModel(dagger.internal.Preconditions.checkNotNullFromComponent(context.getAccount()), dagger.internal.Preconditions.checkNotNullFromComponent(context.bonusUpdates()), dagger.internal.Preconditions.checkNotNullFromComponent(context.bookingEventReceiver()), dagger.internal.Preconditions.checkNotNullFromComponent(context.errorLogger()), dagger.internal.Preconditions.checkNotNullFromComponent(context.resourceProvider()), dagger.internal.Preconditions.checkNotNullFromComponent(context.bookingRepository()), dagger.internal.Preconditions.checkNotNullFromComponent(context.router()));
        }

        @Override
        public PromoCodeViewModel promoCodeViewModel() {
            // promoCodeStore is read only here, while cartEvents also reaches CartStateCombiner.
            return new PromoCodeViewModel(dagger.internal.Preconditions.checkNotNullFromComponent(context.cartEvents()), dagger.internal.Preconditions.checkNotNullFromComponent(context.analyticsEventBroker()), dagger.internal.Preconditions.checkNotNullFromComponent(context.currencyTool()), dagger.internal.Preconditions.checkNotNullFromComponent(context.promoCodeStore()), dagger.internal.Preconditions.checkNotNullFromComponent(context.router()), dagger.internal.Preconditions.checkNotNullFromComponent(context.errorLogger()));
        }

        @Override
        public ZenreTroViewModel zenreTroViewModel() {
            // Uses six configuration values, including paymentSummaryUseCase; no helpers are
            // built.
            return new ZenreTroViewModel(dagger.internal.Preconditions.checkNotNullFromComponent(context.bookingRepository()), dagger.internal.Preconditions.checkNotNullFromComponent(context.cartRepository()), dagger.internal.Preconditions.checkNotNullFromComponent(context.productsRepository()), dagger.internal.Preconditions.checkNotNullFromComponent(context.bookingEvents()), dagger.internal.Preconditions.checkNotNullFromComponent(context.currencyTool()), dagger.internal.Preconditions.checkNotNullFromComponent(context.paymentSummaryUseCase()));
        }

        @Override
        public SelectionViewModel selectionViewModel() {
            // Uses seven configuration values and builds no helpers.
            return new SelectionViewModel(dagger.internal.Preconditions.checkNotNullFromComponent(context.itineraryRepository()), dagger.internal.Preconditions.checkNotNullFromComponent(context.cartRepository()), dagger.internal.Preconditions.checkNotNullFromComponent(context.productsRepository()), dagger.internal.Preconditions.checkNotNullFromComponent(context.router()), dagger.internal.Preconditions.checkNotNullFromComponent(context.currencyTool()), dagger.internal.Preconditions.checkNotNullFromComponent(context.bookingEvents()), dagger.internal.Preconditions.checkNotNullFromComponent(context.bookingRepository()));
        }

        @Override
        public RefundViewModel refundViewModel() {
            // Builds a new TrackingEventsBuilder per call, so paymentSummaryUseCase reaches this
            // view model only through that builder.
            return new RefundViewModel(dagger.internal.Preconditions.checkNotNullFromComponent(context.productsRepository()), dagger.internal.Preconditions.checkNotNullFromComponent(context.cartRepository()), dagger.internal.Preconditions.checkNotNullFromComponent(context.currencyTool()), dagger.internal.Preconditions.checkNotNullFromComponent(context.cartProviderRepository()), newTrackingEventsBuilder());
        }
    }
}
