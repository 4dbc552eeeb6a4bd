package normetec

import app.payment.card.CardPaymentViewModel

interface ComponentProvider {
    val componentBuilder: CardPaymentViewModel

    interface ComponentBuilder {
        fun create(deps: ComponentDependencies): ComponentProvider
    }

    companion object {
        /**
         * Each call asks ComponentBuilderFactoryHolder again; nothing is cached here.
         */
        fun create(): ComponentBuilder {
            val builder: ComponentBuilder = ComponentBuilderFactoryHolder.create()
            return builder
        }
    }
}
