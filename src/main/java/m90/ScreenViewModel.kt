/*
 * Holds the second-step ScreenComponent for as long as the ViewModel lives. The component is built
 * as soon as the ViewModel is constructed, from the constructor arguments, and onCleared drops it.
 * Screens can therefore reuse one component across configuration changes and read it through
 * component.
 */
package m90

import androidx.lifecycle.ViewModel
import additionalservice.onlinereg.OnlineRegComponent
import app.additions.meal.MealComponentProvider
import app.guarantee.AdditionalServiceComponent
import app.guarantee.AnalyticsComponent
import app.guarantee.ConfigComponent
import app.guarantee.ScreenComponent as GuaranteeComponent
import app.guarantee.NavigationComponent
import app.guarantee.PresenterComponent
import app.ordering.steptwo.PromoDependencies
import bonus2.BookingResult

class ScreenViewModel(
        args: BookingResult,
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
) : ViewModel() {

    /**
     * Built once during construction, with arguments in the factory's order: deps first, the eight
     * module dependencies next, args last.
     */
    private var _component: ScreenComponent? = ScreenComponent.factory().create(
            deps,

            // module deps
            depsGuarantee, depsCov, depsInsh, depsMeal, depsOReg, depsRefund, depsVip, depsZenreTro,

            args
    )

    /**
     * Null only after onCleared, so callers must handle a missing component once the ViewModel has
     * been cleared.
     */
    val component: ScreenComponent? get() = _component

    override fun onCleared() {
        super.onCleared()
        _component = null
    }
}
