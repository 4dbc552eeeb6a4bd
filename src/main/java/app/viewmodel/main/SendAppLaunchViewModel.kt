/*
 * Subscribes to the use case's result on creation and hands the subscription to add.
 */
package app.viewmodel.main

import app.subscriptions2.RecentSearchesSource
import app.ui2.BaseViewModel

class SendAppLaunchViewModel(sendAppLaunchUseCase: RecentSearchesSource) : BaseViewModel() {

    init {
        add(sendAppLaunchUseCase().subscribe())
    }
}
