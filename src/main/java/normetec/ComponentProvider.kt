/*
 * Defines the card-payment component and how to obtain its builder. ComponentProvider.create
 * returns a ComponentBuilder; its create takes a ComponentDependencies bundle and returns a
 * component whose componentBuilder property holds a CardPaymentViewModel.
 */
package normetec

import app.payment.card.CardPaymentViewModel
import app.pricing.CartStateCombiner
import ru.zenvinex.core.main.utils.cast

interface ComponentProvider {
    val componentBuilder: CardPaymentViewModel

    interface ComponentBuilder {
        fun create(deps: ComponentDependencies): ComponentProvider
    }

    companion object {
        fun create(): ComponentBuilder {
            // Each call yields a new builder object, and builders keep no state between create
            // calls.
            return ComponentBuilderFactoryHolder.create()
        }
    }
}

/**
 * The card-payment screen's graph (the generated builder behind [ComponentProvider.create]),
 * written from its callers: each component makes one [CardPaymentViewModel] from the dependencies.
 */
internal object ComponentBuilderFactoryHolder {
    fun create(): ComponentProvider.ComponentBuilder = object : ComponentProvider.ComponentBuilder {
        override fun create(deps: ComponentDependencies): ComponentProvider = object : ComponentProvider {
            // The initialiser runs once per component object, so repeated reads of
            // componentBuilder return the same view model, with its CartStateCombiner built inline
            // for it alone.
            override val componentBuilder = with(deps) {
                // Arguments are positional and must follow the view model's constructor order. The
                // combiner gets twelve of them, with eventBus passed through cast().
                CardPaymentViewModel(
                    router, apiClient, account, navigator, paymentService,
                    CartStateCombiner(
                        eventBus.cast(), messageRepository, authService, networkState, fileService, notificationHelper,
                        responseHandler, apiClient, crashReporter, syncService, cryptoService, sessionStorage,
                    ),
                    storage, searchResultLauncher, contactsService,
                )
            }
        }
    }
}
