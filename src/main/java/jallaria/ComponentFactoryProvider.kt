/*
 * Defines the booking payment step's component and how to obtain its builder. FactoryHolder.create
 * returns a FactoryBuilder; its create takes a FactoryDependencies bundle and returns a component
 * whose factory property holds a BookingPaymentPresenter.
 */
package jallaria

import app.booking.payment.BookingPaymentPresenter
import app.bonuses.BonusesUpdater
import app.pricing.CartStateCombiner
import ru.zenvinex.core.main.utils.cast

interface ComponentFactoryProvider {
    val factory: BookingPaymentPresenter

    interface FactoryBuilder {
        fun create(deps: FactoryDependencies): ComponentFactoryProvider
    }

    companion object FactoryHolder {
        fun create(): FactoryBuilder {
            // Each call returns a new builder object that holds no state of its own, so a caller
            // may keep one and call create repeatedly.
            return FactoryBuilderProvider.create()
        }
    }
}

/**
 * The booking payment step's graph (the generated builder behind [ComponentFactoryProvider.create]),
 * written from its callers: each component makes one [BookingPaymentPresenter] from the dependencies.
 */
internal object FactoryBuilderProvider {
    fun create(): ComponentFactoryProvider.FactoryBuilder = object : ComponentFactoryProvider.FactoryBuilder {
        override fun create(deps: FactoryDependencies): ComponentFactoryProvider = object : ComponentFactoryProvider {
            // The initialiser runs once, when the component object is made, so every read of
            // factory returns the same presenter. The CartStateCombiner and the BonusesUpdater are
            // built inline for that presenter only.
            override val factory = with(deps) {
                // Arguments are positional and must follow the presenter's constructor order.
                // eventBus goes through the cast() helper at both places it is passed, and
                // cryptoService is passed both to the presenter and to the combiner.
                BookingPaymentPresenter(
                    eventBus.cast(), featureFlags, userRepository, navigator, account, adsService, sharingService,
                    cryptoService,
                    CartStateCombiner(
                        eventBus.cast(), config, authService, networkStatus, fileService, billingClient,
                        searchStateController, apiClient, mediaService, syncService, cryptoService, sessionStorage,
                    ),
                    fileService, config, storage, BonusesUpdater(account, authStorage, fileService, userRepository),
                    appRouter, bookingApi, search,
                )
            }
        }
    }
}
