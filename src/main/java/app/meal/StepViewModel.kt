/*
 * Holds the shared state for a step screen with Serializable content: LiveData flags, a price and
 * an about text. The constructor loads the about text by key. The result of that load sets three
 * flags, which a mediator combines into one visibility state for error, content and progress.
 * updatePrice publishes the selected service's price.
 */
package app.meal

import app.payment3.CrossSaleAnalytics
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import featureapi.FeatureApi
import java.io.Serializable
import app.ext2.setIfChanged
import io.reactivex.android.schedulers.AndroidSchedulers
import app.navigation3.AppRouter
import ru.zenvinex.core.main.model.Price
import io.reactivex.schedulers.Schedulers
import additionalservices.AdditionalServicesDetailsVisibilityState
import app.text2.StringTransformer
import app.ui2.BaseViewModel

abstract class StepViewModel<T : Serializable>(
    aboutTextKey: String?,
    val step2Analytics: CrossSaleAnalytics,
    protected val router: AppRouter,
    protected val step2Router: AppRouter,
    protected val decorator: StringTransformer,
    protected val staticTextsComponent: FeatureApi
) : BaseViewModel(), OnlineRegListener {

    protected val content = MutableLiveData<T>()
    protected val serviceData get() = content
    protected val isDataLoaded = MutableLiveData(false)
    /**
     * Getter alias of loading that reads the field at call time, so declaring it above loading
     * does no harm.
     */
    protected val isProcessing get() = loading
    protected val hasSelection = MutableLiveData(false)

    protected val loading = MutableLiveData(false)

    protected val errorShown = MutableLiveData(false)

    protected val empty = MutableLiveData(false)

    protected val title = MutableLiveData<String?>(null)

    val aboutText = MutableLiveData<String>()

    protected val firstFlag = MutableLiveData(false)
    protected val secondFlag = MutableLiveData(false)
    /**
     * Progress starts visible, and only the callbacks in loadAboutText turn it off.
     */
    protected val thirdFlag = MutableLiveData(true)

    /**
     * Starts from the default state. On each flag change it copies the current state with only
     * that flag's field replaced, so the three flags stay independent.
     */
    val visibilityState: LiveData<AdditionalServicesDetailsVisibilityState> =
        MediatorLiveData<AdditionalServicesDetailsVisibilityState>().also { visibilityMediator ->
            visibilityMediator.value = AdditionalServicesDetailsVisibilityState()

            visibilityMediator.addSource(firstFlag) { newValue ->
                visibilityMediator.setIfChanged(visibilityMediator.value?.copy(isErrorVisible = newValue))
            }
            visibilityMediator.addSource(secondFlag) { newValue ->
                visibilityMediator.setIfChanged(visibilityMediator.value?.copy(isContentVisible = newValue))
            }
            visibilityMediator.addSource(thirdFlag) { newValue ->
                visibilityMediator.setIfChanged(visibilityMediator.value?.copy(isProgressVisible = newValue))
            }
        }

    val price = MutableLiveData<Price>()

    /**
     * This block runs after the fields above are initialised, so the flags and collaborators exist
     * when loadAboutText fires. It must stay below them.
     */
    init {
        loadAboutText(aboutTextKey)
    }

    protected fun loadAboutText(key: String?) {
        // A null key does nothing, which leaves progress visible and the other two flags false.
        key?.let {
            add(
                staticTextsComponent.navigationApi.getValue(key)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ text: String ->
                        aboutText.value = decorator.transform(text)
                        // Success hides progress and error and shows content, while the error
                        // branch below shows only the error.
                        thirdFlag.value = false
                        firstFlag.value = false
                        secondFlag.value = true
                    }) {
                        thirdFlag.value = false
                        firstFlag.value = true
                        secondFlag.value = false
                    }
            )
        }
    }

    protected fun updatePrice(serviceSelected: Boolean, servicePrice: Price?) {
        // postValue allows calls from any thread, and observers get the value later on the main
        // thread. An unselected service sets the price to null.
        price.postValue(
            if (serviceSelected) {
                servicePrice
            } else {
                null
            }
        )
    }

    fun trackWebViewAction(action: Int) {
        // Sends the action through router, not step2Router, under the WEB_VIEW_ACTIONS key.
        router.navigateTo("WEB_VIEW_ACTIONS", action)
    }
}
