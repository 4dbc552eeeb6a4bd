/*
 * Shows an endlessly looping Lottie loading animation, recolored to one caller-supplied color. Its
 * raw resource is chosen by whether the app theme is dark.
 */
package app.welrelin

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.airbnb.lottie.compose.rememberLottieDynamicProperties
import com.airbnb.lottie.compose.rememberLottieDynamicProperty
import designsystem.R
import theme.AppTheme

/**
 * SRC_ATOP keeps each layer's alpha but replaces its color, so the animation's shapes stay while
 * their hue follows color.
 */
@Composable
fun Loader(
    modifier: Modifier,
    color: Color,
) {
    // Tints every layer of the animation with the given color
    val dynamicProperties = rememberLottieDynamicProperties(
        rememberLottieDynamicProperty(
            LottieProperty.COLOR_FILTER,
            BlendModeColorFilterCompat.createBlendModeColorFilterCompat(color.toArgb(), BlendModeCompat.SRC_ATOP),
            "**",
        )
    )
    // Read through a delegate, so this recomposes once the raw resource has loaded; until then the
    // composition is null.
    val composition by rememberLottieComposition(
        LottieCompositionSpec.RawRes(if (AppTheme.isDark) R.raw.loader_dark else R.raw.loader_light)
    )
    // IterateForever keeps it looping while it stays in the composition, and size and placement
    // come only from modifier.
    LottieAnimation(
        composition = composition,
        modifier = modifier,
        iterations = LottieConstants.IterateForever,
        dynamicProperties = dynamicProperties,
    )
}
