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

public final class DataComponentFactory {
    public static DataComponent.Builder builder() {
        return new DataComponentBuilder();
    }

    /**
     * The private constructor leaves builder() as the only way to get one from outside this file.
     */
    private static final class DataComponentBuilder implements DataComponent.Builder {
        private DataComponentBuilder() {
        }

        @Override
        public DataComponent build(DataConfiguration e) {
            qe.d_2.a(e);
            return new DataComponentImpl(e);
        }
    }

    /**
     * Holds no provider fields. Every accessor builds its whole object graph again, reading each
     * dependency from the configuration at call time.
     */
    private static final class DataComponentImpl implements DataComponent {
        private final DataComponentImpl self = this;

        private final DataConfiguration context;

        /**
         * Only stores the configuration; nothing is resolved until an accessor runs.
         */
        private DataComponentImpl(DataConfiguration contextParam) {
            this.context = contextParam;

        }

        /**
         * Used only by paymentDetailsViewModel, which gets a fresh one per call.
         */
        private SeatSelectionStatusResolver newSeatSelectionStatusResolver() {
            return new SeatSelectionStatusResolver(qe.d_2.c(context.itineraryRepository()), qe.d_2.c(context.insurancesRepository()));
        }

        /**
         * Not cached, so each caller receives its own CartStateCombiner. This argument list takes
         * router, insurancesRepository and railwayState, unlike the one in AppComponentFactory.
         */
        private CartStateCombiner newCommonModule() {
            return new CartStateCombiner(qe.d_2.c(context.router()), qe.d_2.c(context.bookingEventReceiver()), qe.d_2.c(context.cartProviderRepository()), qe.d_2.c(context.cartRepository()), qe.d_2.c(context.bonusUpdates()), qe.d_2.c(context.vipProductRepository()), qe.d_2.c(context.promocodeRepository()), qe.d_2.c(context.paymentRepository()), qe.d_2.c(context.insurancesRepository()), qe.d_2.c(context.bookingStatusEvents()), qe.d_2.c(context.cartEvents()), qe.d_2.c(context.railwayState()));
        }

        private TrackingEventsBuilder newTrackingEventsBuilder() {
            return new TrackingEventsBuilder(qe.d_2.c(context.paymentSummaryUseCase()), qe.d_2.c(context.analyticsEventBroker()));
        }

        /**
         * Here the third argument is bookingRepository, where AppComponentFactory passes router.
         */
        private ItineraryBannerBuilder newItineraryBannerBuilder() {
            return new ItineraryBannerBuilder(qe.d_2.c(context.bookingLocalizationRepository()), qe.d_2.c(context.itineraryRepository()), qe.d_2.c(context.bookingRepository()));
        }

        private GuaranteeScreenFactory newGuaranteeScreenFactory() {
            return new GuaranteeScreenFactory(qe.d_2.c(context.resourceProvider()));
        }

        /**
         * Builds its own CartStateCombiner, DevicePaymentSubmitter and VelveLixLauncher on each
         * call.
         */
        private PaymentDetailsFactory newPaymentDetailsFactory() {
            return new PaymentDetailsFactory(qe.d_2.c(context.paymentRepository()), newCommonModule(), qe.d_2.c(context.getAccount()), newDevicePaymentSubmitter(), newVelveLixLauncher());
        }

        private VelveLixLauncher newVelveLixLauncher() {
            return new VelveLixLauncher(qe.d_2.c(context.bookingRepository()));
        }

        private DevicePaymentSubmitter newDevicePaymentSubmitter() {
            return new DevicePaymentSubmitter(qe.d_2.c(context.paymentRepository()), qe.d_2.c(context.errorLogger()));
        }

        @Override
        public GuaranteeViewModel guaranteeViewModel() {
            // GuaranteeScreenFactory is rebuilt with each call, and only resourceProvider is taken
            // from the configuration for it.
            return new GuaranteeViewModel(qe.d_2.c(context.itineraryRepository()), qe.d_2.c(context.cartRepository()), qe.d_2.c(context.productsRepository()), qe.d_2.c(context.router()), qe.d_2.c(context.currencyTool()), qe.d_2.c(context.bookingEvents()), qe.d_2.c(context.bookingRepository()), newGuaranteeScreenFactory());
        }

        @Override
        public PaymentDetailsViewModel paymentDetailsViewModel() {
            // One call yields two CartStateCombiner and two VelveLixLauncher instances: one of
            // each is passed directly, and the other sits inside PaymentDetailsFactory.
            return new PaymentDetailsViewModel(qe.d_2.c(context.router()), qe.d_2.c(context.errorLogger()), qe.d_2.c(context.currencyTool()), qe.d_2.c(context.paymentSummaryUseCase()), newCommonModule(), qe.d_2.c(context.bookingEventReceiver()), qe.d_2.c(context.paymentRepository()), qe.d_2.c(context.analyticsEventBroker()), qe.d_2.c(context.cartProvider()), newVelveLixLauncher(), qe.d_2.c(context.webViewLauncher()), qe.d_2.c(context.seatSelectionStatus()), newPaymentDetailsFactory(), newSeatSelectionStatusResolver(), qe.d_2.c(context.bonusEnabled()), qe.d_2.c(context.itineraryRepository()));
        }

        @Override
        public SeatSelectionViewModel seatSelectionViewModel() {
            return new SeatSelectionViewModel(qe.d_2.c(context.seatSelectionRepository()), qe.d_2.c(context.bookingRepository()), qe.d_2.c(context.currencyTool()));
        }

        @Override
        public ItineraryViewModel itineraryViewModel() {
            return new ItineraryViewModel(qe.d_2.c(context.bookingRepository()), newItineraryBannerBuilder(), qe.d_2.c(context.itineraryRepository()), qe.d_2.c(context.router()), qe.d_2.c(context.errorLogger()));
        }

        @Override
        public ZendaRioViewModel zendaRioViewModel() {
            return new ZendaRioViewModel(qe.d_2.c(context.itineraryRepository()), qe.d_2.c(context.bookingLocalizationRepository()), qe.d_2.c(context.cartRepository()), qe.d_2.c(context.productsRepository()), qe.d_2.c(context.router()), qe.d_2.c(context.paymentSummaryUseCase()), qe.d_2.c(context.bookingRepository()), qe.d_2.c(context.currencyTool()));
        }

        @Override
        public BookingViewModel bookingViewModel() {
            return new BookingViewModel(qe.d_2.c(context.bookingEventReceiver()), qe.d_2.c(context.clipboard()), qe.d_2.c(context.errorLogger()), qe.d_2.c(context.router()));
        }

        @Override
        public PaymentMethodViewModel paymentMethodViewModel() {
            return new PaymentMethodViewModel(qe.d_2.c(context.paymentRepository()), qe.d_2.c(context.itineraryRepository()), qe.d_2.c(context.bookingLocalizationRepository()), qe.d_2.c(context.errorLogger()), qe.d_2.c(context.currencyTool()), qe.d_2.c(context.resourceProvider()), qe.d_2.c(context.bookingRepository()), newCommonModule(), qe.d_2.c(context.router()));
        }

        @Override
        public BookingInsurancesViewModel bookingInsurancesViewModel() {
            return new BookingInsurancesViewModel(qe.d_2.c(context.bookingEventReceiver()), qe.d_2.c(context.insurancesRepository()), qe.d_2.c(context.router()), qe.d_2.c(context.currencyTool()), qe.d_2.c(context.bookingRepository()));
        }

        @Override
        public BonusSpendViewModel bonusSpendViewModel() {
            return new BonusSpendViewModel(qe.d_2.c(context.getAccount()), qe.d_2.c(context.bonusUpdates()), qe.d_2.c(context.bookingEventReceiver()), qe.d_2.c(context.errorLogger()), qe.d_2.c(context.resourceProvider()), qe.d_2.c(context.bookingRepository()), qe.d_2.c(context.router()));
        }

        @Override
        public PromoCodeViewModel promoCodeViewModel() {
            return new PromoCodeViewModel(qe.d_2.c(context.cartEvents()), qe.d_2.c(context.analyticsEventBroker()), qe.d_2.c(context.currencyTool()), qe.d_2.c(context.promoCodeStore()), qe.d_2.c(context.router()), qe.d_2.c(context.errorLogger()));
        }

        @Override
        public ZenreTroViewModel zenreTroViewModel() {
            return new ZenreTroViewModel(qe.d_2.c(context.bookingRepository()), qe.d_2.c(context.cartRepository()), qe.d_2.c(context.productsRepository()), qe.d_2.c(context.bookingEvents()), qe.d_2.c(context.currencyTool()), qe.d_2.c(context.paymentSummaryUseCase()));
        }

        @Override
        public SelectionViewModel selectionViewModel() {
            return new SelectionViewModel(qe.d_2.c(context.itineraryRepository()), qe.d_2.c(context.cartRepository()), qe.d_2.c(context.productsRepository()), qe.d_2.c(context.router()), qe.d_2.c(context.currencyTool()), qe.d_2.c(context.bookingEvents()), qe.d_2.c(context.bookingRepository()));
        }

        @Override
        public RefundViewModel refundViewModel() {
            // Only refundViewModel builds a TrackingEventsBuilder, and it gets a new one each
            // call.
            return new RefundViewModel(qe.d_2.c(context.productsRepository()), qe.d_2.c(context.cartRepository()), qe.d_2.c(context.currencyTool()), qe.d_2.c(context.cartProviderRepository()), newTrackingEventsBuilder());
        }
    }
}
