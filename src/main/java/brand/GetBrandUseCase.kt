package brand

import ru.zenvinex.core.main.model.AppBrand

/** Gives the brand the app runs under. */
interface GetBrandUseCase : () -> AppBrand
