/*
 * Backs a care screen: it posts one initial view state and turns each of three clicks into a
 * SupportNavigator call tagged with the parent screen, followed by router actions. The state is
 * posted from init, so observers receive it once they attach.
 */
package help.care

import androidx.lifecycle.MutableLiveData
import app.localization2.LocalizationSettingProvider
import app.locale2.Language
import app.navigation3.AppRouter
import app.ui2.BaseViewModel
import support.SupportNavigator

class CareServiceViewModel(
    private val parentScreen: String,
    private val analytics: SupportNavigator,
    private val router: AppRouter,
    private val getLocalizationStateUseCase: LocalizationSettingProvider,
) : BaseViewModel() {

    private val viewState = MutableLiveData<CareServiceViewState>()

    init {
        postInitialState()
    }

    fun getViewState(): MutableLiveData<CareServiceViewState> = viewState

    private fun postInitialState() {
        // The first flag is true only when the language setting is Russian; the second is always
        // true.
        viewState.postValue(CareServiceViewState(isRussianLocale(), true))
    }

    /**
     * Reads the localization setting anew on each call.
     */
    private fun isRussianLocale() = getLocalizationStateUseCase.invoke().language == Language.RUSSIAN

    fun onChatClick() {
        analytics.handleOrders(parentScreen)
        router.finishFlow()
        router.restartApp()
    }

    fun onHelpCenterClick() {
        analytics.handleChat(parentScreen)
        router.openLink("https://help.tickets.example")
    }

    fun onOrderQuestionClick() {
        analytics.handleFaq(parentScreen)
        router.finishFlow()
        router.reload()
    }

    interface CareServiceViewModelFactory {
        fun create(parentScreen: String): CareServiceViewModel
    }
}
