/*
 * Holds the state of the negative-rating comment screen and sends ratings through the repository
 * for the source tab given at creation. The isSubmitting flag stops the empty send at destroy time
 * from following a started submit. The too-long flag is exposed as LiveData for the fragment to
 * observe.
 */
package app.rateapp2

import androidx.lifecycle.MutableLiveData
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import app.rateapp.data.RateAppRepository
import enums.ScreenTab as FromSource
import app.rateapp.ui.RateAppRouter
import io.reactivex.rxkotlin.subscribeBy
import app.callbacks.TextListener as RateAppAnalytics
import app.ui2.BaseViewModel
import io.reactivex.android.schedulers.AndroidSchedulers

class RateAppViewModel @AssistedInject constructor(
    private val rateAppRouter: RateAppRouter,
    private val sendNegativeRateUseCase: RateAppRepository,
    private val rateAppAnalytics: RateAppAnalytics,
    @Assisted private val fromSource: FromSource,
) : BaseViewModel() {

    private val textTooLong = MutableLiveData<Boolean>()
    fun getTextTooLong(): MutableLiveData<Boolean> {
        return textTooLong
    }

    /**
     * Set by submitNegativeRate and cleared only on error, so after a successful send it stays
     * true and blocks later sends.
     */
    private var isSubmitting = false

    /**
     * Вызвать при уничтожении экрана.
     * (если оценка не отправлена в [submitNegativeRate])
     */
    fun sendEmptyNegativeRate() {
        if (isSubmitting) {
            return
        }

        add(sendNegativeRateUseCase(fromSource, "").subscribeBy())
    }

    /**
     * Вызвать при нажатии на кнопку отправки. Отправляет оценку.
     * @param text описание проблемы
     */
    fun submitNegativeRate(text: String) {
        if (isSubmitting) {
            return
        }

        isSubmitting = true

        rateAppAnalytics.onTextSelected(fromSource.code)

        // The router exit runs only after the send completes, and on the main thread.
        val rateCompletable = sendNegativeRateUseCase(fromSource, text)
            .observeOn(AndroidSchedulers.mainThread())
            .andThen(rateAppRouter.exit())

        // In RxKotlin's subscribeBy the first argument is onError, so only a failed send resets
        // the flag and allows a retry.
        add(rateCompletable.subscribeBy({
            isSubmitting = false
        }))
    }

    /**
     * Вызвать при показе экрана.
     */
    fun trackScreenShown() {
        rateAppAnalytics.onTextEntered(fromSource.code)
    }

    fun validateText(text: String) {
        // For example, 2000 characters gives false and 2001 gives true.
        textTooLong.value = text.length > MAX_COMMENT_LENGTH
    }

    @AssistedFactory
    interface Factory {
        fun create(fromSource: FromSource): RateAppViewModel
    }

    companion object {
        private const val MAX_COMMENT_LENGTH = 2000
    }
}
