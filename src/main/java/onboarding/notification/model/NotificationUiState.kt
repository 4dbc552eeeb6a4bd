package onboarding.notification.model

import androidx.annotation.DrawableRes
import ru.zenvinex.core.main.model.AppBrand

/** The onboarding's notification screen: the app's brand and its app icon. */
data class NotificationUiState(val brand: AppBrand, @DrawableRes val icon: Int)
