/*
 * Component for the second booking step. It extends eight dependency interfaces, so everything
 * they expose is also reachable here, and it adds accessors for the step's presenters, view
 * models, router and analytics, plus member injection into SecondStepFragment. Instances are built
 * only through the nested factory, which takes PromoDependencies, one object for each extended
 * interface and the BookingResult arguments.
 */
package m90

import additionalservice.onlinereg.OnlineRegComponent
import app.additions.meal.MealComponentProvider
import app.guarantee.AdditionalServiceComponent
import app.guarantee.AnalyticsComponent
import app.guarantee.ConfigComponent
import app.guarantee.ScreenComponent as GuaranteeComponent
import app.guarantee.NavigationComponent
import app.guarantee.PresenterComponent
import app.meal.SeatSelectionPresenter
import app.meal.Step2CrossSalesViewModel
import app.ordering.steptwo.PromoDependencies
import app.ordering.steptwo.SecondStepFragment
import app.payment.PaymentTypeViewModel
import bonus2.BookingResult
import bonus2.PromoCodePresenter
import bonus2.Step2Analytics
import bonus2.Step2Router
import bonus2.Step2ViewModel
import checkout.step2payment.Step2PaymentPresenter
import googlepay.GooglePayGateway

interface ScreenComponent : GuaranteeComponent,
        AdditionalServiceComponent,
        NavigationComponent,
        MealComponentProvider,
        OnlineRegComponent,
        ConfigComponent,
        PresenterComponent,
        AnalyticsComponent {

    fun paymentTypeViewModel(): PaymentTypeViewModel
    fun promoCodePresenter(): PromoCodePresenter
    fun googlePayGateway() : GooglePayGateway
    fun seatSelectionPresenter(): SeatSelectionPresenter

    /**
     * Fills the fragment's injectable members from this component; it must be called before the
     * fragment uses them.
     */
    fun inject(fragment: SecondStepFragment)

    fun step2PaymentPresenter(): Step2PaymentPresenter
    fun step2ViewModel(): Step2ViewModel
    fun router(): Step2Router
    fun crossSalesViewModel(): Step2CrossSalesViewModel
    fun analytics(): Step2Analytics

    interface ScreenComponentFactory {
        /**
         * ScreenViewModel passes these arguments by position in this order, with args last, so
         * adding or reordering parameters means changing that call too.
         */
        fun create(
                deps: PromoDependencies,

                // module deps
                depsGuarantee: GuaranteeComponent,
                depsCov: AdditionalServiceComponent,
                depsInsh: NavigationComponent,
                depsMeal: MealComponentProvider,
                depsOReg: OnlineRegComponent,
                depsRefund: ConfigComponent,
                depsVip: PresenterComponent,
                depsZenreTro: AnalyticsComponent,

                args: BookingResult,
        ): ScreenComponent
    }

    companion object {
        /**
         * Returns a new factory on each call; callers then supply all dependencies to create.
         */
        fun factory(): ScreenComponentFactory = DaggerScreenComponent.factory()
    }
}
