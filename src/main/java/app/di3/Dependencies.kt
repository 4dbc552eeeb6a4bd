/*
 * Declares what a Component needs at creation: ten read-only properties, each of a different
 * imported type, that Component.create receives as one object. ParentDependencies lets a
 * ComponentHolder expose such a set through dependencies22, so whatever holds it can pass that set
 * on to Component.create.
 */
package app.di3

import app.core.NetworkState
import app.localization2.LocalizationSettingProvider
import app.marketing.NotificationSettingsRepository
import app.navigation3.AppRouter
import app.search.filters.SearchRepository
import app.search.filters.SearchViewModel
import app.search.suggest.SuggestRepository
import app.subscriptions.SubscriptionListener
import di.ComponentHolder
import search.BraraRiaInteractor
import subscription.api.ExtendedValue

interface Dependencies {
    val featureFlags2: NotificationSettingsRepository
    val searchRepository: SearchRepository
    val paymentRepository: SubscriptionListener
    val networkConfig: LocalizationSettingProvider
    val storage: AppRouter
    val logger: NetworkState
    val notificationRepository: BraraRiaInteractor
    val deepLinkRouter: ExtendedValue
    val searchSession: SearchViewModel
    val resourceProvider: SuggestRepository

    interface ParentDependencies : ComponentHolder {
        val dependencies22: Dependencies
    }
}
