package usecase

import android.content.Context
import android.provider.Settings
import api.contract.AppConfiguration2

/** The main screen's slogan animates unless the system has animations switched off. */
class IsMainScreenAnimationEnabledUseCase(private val context: Context) {
    operator fun invoke(): Boolean =
        Settings.Global.getFloat(context.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 1f) != 0f
}

/** Without trains the main screen's slogan speaks of flights only. */
class IsUseOnlyAviaTextsUseCase(private val configRepo: AppConfiguration2) {
    operator fun invoke(): Boolean = !configRepo.appConfig.isTrainsEnabled
}

/** The static slogan replaces the animated one for users in its A/B test group. */
class IsShowStaticSloganUseCase(private val configRepo: AppConfiguration2) {
    operator fun invoke(): Boolean = STATIC_SLOGAN_TEST in configRepo.appConfig.abTests

    private companion object {
        const val STATIC_SLOGAN_TEST = "main_screen_static_slogan"
    }
}
