package onboarding.information.state

import ru.zenvinex.core.main.model.AppBrand

/** The onboarding's information steps: the app's brand and the name its cards show. */
data class InformationUiState(val brand: AppBrand, val content: String)
