package kupicom

import brand.GetBrandUseCase
import promo.BannerState
import ru.zenvinex.core.main.model.AppBrand

/**
 * The banner about the app's Kupi.com brand is shown once, to users of that brand whose install
 * time is known.
 */
class NeedToShowKupicomBannerUseCase(
    private val getBrand: GetBrandUseCase,
    private val bannerState: BannerState,
) {
    operator fun invoke(firstInstallTime: Long): Boolean =
        firstInstallTime > 0 && getBrand() == AppBrand.KUPICOM && !bannerState.isShown
}
