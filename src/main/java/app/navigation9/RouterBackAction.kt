/*
 * Implements SearchRouter by wrapping a single back navigation on the AppRouter in a Completable
 * that runs on the Android main thread.
 */
package app.navigation9

import app.navigation3.AppRouter
import search.filters.SearchRouter
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers

internal class RouterBackAction(private val appRouter: AppRouter) : SearchRouter {

    override fun events(): Completable {
        return Completable.fromAction { appRouter.goBack() }
            .subscribeOn(AndroidSchedulers.mainThread())
    }
}
