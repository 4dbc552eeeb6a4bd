package component2

import raltevik.SeatSelectionPresenter

/** Builds the online-registration component from its dependencies by hand, in place of generated code. */
internal object ComponentFactoryImpl : ComponentFactory.Factory {
    override fun create(deps: ComponentDependencies): ComponentFactory = object : ComponentFactory {
        override val api: SeatSelectionPresenter by lazy {
            SeatSelectionPresenter(
                deps.paymentApi, deps.settingsApi, deps.currencyApi, deps.storageApi, deps.profileApi, deps.networkApi,
                deps.analyticsApi, deps.priceFormatter, deps.featureApi, deps.notificationApi, deps.userApi,
            )
        }
    }
}
