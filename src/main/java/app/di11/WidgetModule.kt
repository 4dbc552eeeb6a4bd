/*
 * Creates the widget refresher from a context.
 */
package app.di11

import android.content.Context
import app.widget2.WidgetRefresher
import app.widget2.WidgetRefresherImpl

object WidgetModule {
    @JvmStatic
    fun createWidgetUpdater(context: Context): WidgetRefresher {
        // This refresher is the one FavouritePriceModule passes into the favourite-price
        // preferences.
        return WidgetRefresherImpl(context)
    }
}
