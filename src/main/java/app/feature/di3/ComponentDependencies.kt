/*
 * Lists the five services FeatureComponent is built from, and a Provider through which a
 * ComponentHolder exposes them; FeatureComponent.create passes this set to its builder.
 */
package app.feature.di3

import account.session.AccountView
import account.session.CredentialValidator
import app.analytics.events.ScreenEvents
import di.ComponentHolder
import password.auth.PasswordService
import smartlock.SmartLockHelper

/**
 * Dependencies of [FeatureComponent]
 */
interface ComponentDependencies {

    val account: AccountView

    val preferences3: CredentialValidator

    val tracker: SmartLockHelper

    val networkApi: ScreenEvents

    val flags: PasswordService

    /** A [ComponentHolder] that provides [ComponentDependencies] */
    interface Provider : ComponentHolder {
        /**
         * The set a caller hands to FeatureComponent.create.
         */
        val dependencies21: ComponentDependencies
    }

}
