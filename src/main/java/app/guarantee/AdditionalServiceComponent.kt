/*
 * Declares a component that exposes an AboutCoverageServiceViewModel, and the ComponentHolder
 * interface that hands that component out.
 */
package app.guarantee

import app.di.ComponentHolder
import app.meal.AboutCoverageServiceViewModel

interface AdditionalServiceComponent {

    val aboutCoverageServiceViewModel: AboutCoverageServiceViewModel

    interface AdditionalServiceComponentProvider : ComponentHolder {
        val additionalServiceComponent: AdditionalServiceComponent
    }
}
