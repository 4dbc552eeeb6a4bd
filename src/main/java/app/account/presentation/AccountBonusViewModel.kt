/*
 * Loads the user's bonus together with a "how to earn" bonus link and publishes the combined model
 * for the bonus screen. On construction it reads the account token and, only if one exists, zips
 * the bonus request with the link request. It runs the work on the IO scheduler and delivers
 * results on the main thread. Success clears loadingState and fills bonusState; failure clears
 * loadingState and sends the error to the router as a "DIALOG_ERROR" action. Without a token
 * neither LiveData ever receives a value.
 */
package app.account.presentation

import account.session.AccountView
import androidx.lifecycle.MutableLiveData
import app.account.api2.AccountService
import app.core.CountryCodes
import app.hotel.link.Link
import app.hotel.link.LinkFactory
import app.locale2.Language
import app.localization2.LocalizationSettingProvider
import app.navigation3.AppRouter
import app.ui2.BaseViewModel
import bonus4.BonusHowToUiModel
import app.hotel.navigation.NavigationStep
import ru.zenvinex.api.remote.models.bonus.Bonus
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

class AccountBonusViewModel(
    account: AccountView,
    private val hotelAggregatorLinkFactory: LinkFactory,
    private val router: AppRouter,
    private val accountDataSource: AccountService,
    private val getLocalizationStateUseCase: LocalizationSettingProvider,
) : BaseViewModel() {

    val loadingState: MutableLiveData<Boolean> = MutableLiveData()
    val bonusState: MutableLiveData<BonusHowToUiModel> = MutableLiveData()

    init {
        val token = account.getToken()
        if (token != null) {
            val bonusRequest = accountDataSource.getBonus(token)
            val link = hotelAggregatorLinkFactory.createBonusLink(NavigationStep.HOW_TO_EARN, true)
            // The subscription is handed to add from BaseViewModel. zipWith emits only after both
            // the bonus and the link arrive, and an error from either one goes to the error
            // branch.
            add(
                bonusRequest
                    .zipWith(link, BonusWithLinkMapper)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        {
                            loadingState.postValue(false)
                            bonusState.postValue(it)
                        },
                        {
                            loadingState.postValue(false)
                            router.action("DIALOG_ERROR", it)
                        },
                    ),
            )
        }
    }

    fun openReferralLink() {
        router.openDialog("DIALOG_REFERRAL_LINK")
    }

    /**
     * Both conditions must hold, so ruble currency with English language returns false.
     */
    fun isRussianLocale(): Boolean {
        val localizationState = getLocalizationStateUseCase.invoke()
        return CountryCodes.isRussianRubles(localizationState.currencyCode.getCode())
            && localizationState.language == Language.RUSSIAN
    }

    /**
     * Keeps only the link's url next to the bonus in the UI model.
     */
    private object BonusWithLinkMapper : (Bonus, Link) -> BonusHowToUiModel {

        override fun invoke(bonus: Bonus, bookingLink: Link): BonusHowToUiModel =
            BonusHowToUiModel(bonus, bookingLink.url)
    }
}
