package usecase

import api.contract.AppConfiguration2

/** The main screen's slogan animates while the IS_MAIN_SCREEN_ANIMATION_ENABLED toggle is on. */
class IsMainScreenAnimationEnabledUseCase(private val configRepo: AppConfiguration2) {
    // isTrainsEnabled is the configuration's name for the IS_MAIN_SCREEN_ANIMATION_ENABLED toggle.
    operator fun invoke(): Boolean = configRepo.appConfig.isTrainsEnabled
}

/** Without railway (the IS_RZD_ENABLED toggle) the main screen's slogan speaks of flights only. */
class IsUseOnlyAviaTextsUseCase(private val configRepo: AppConfiguration2) {
    // isEnabled3 is the configuration's name for the IS_RZD_ENABLED toggle.
    operator fun invoke(): Boolean = !configRepo.appConfig.isEnabled3
}

/** The static slogan replaces the animated one for users in its A/B test group. */
class IsShowStaticSloganUseCase(private val configRepo: AppConfiguration2) {
    operator fun invoke(): Boolean = STATIC_SLOGAN_TEST in configRepo.appConfig.abTests

    private companion object {
        const val STATIC_SLOGAN_TEST = "main_screen_static_slogan"
    }
}
