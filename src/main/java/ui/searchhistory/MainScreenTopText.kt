/*
 * Renders one of two main-screen headers from MainScreenHeaderUiState: a fixed slogan, or a title
 * followed by an accent line drawn from a string-array resource. With animation enabled, the whole
 * text list goes to TypewriterText. Otherwise one random entry is picked and held. The avia-only
 * flag narrows the list to its first two entries before either path. All three texts use
 * mainScreenTextStyle, which sets the screen font, 40sp size and 48sp line height, and turns off
 * font padding.
 */
package ui.searchhistory

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.sp

import app.designsystem.R as DesignR
import mainscreenresources.R
import app.mainscreen.state.MainScreenHeaderUiState
import app.designsystem.AppTheme
import typewriter.TypewriterText

// Текст главного экрана
// Выбирает между анимированным и статичным текстом
@Composable
fun MainScreenTopText(
    state: MainScreenHeaderUiState,
    modifier: Modifier = Modifier
) {
    // The slogan takes priority: when it is shown, the avia-only and animation flags are ignored.
    if (state.isShowStaticSlogan) {
        MainScreenStaticSlogan(modifier = modifier)
    } else {
        // Both flags are positional Booleans, so swapping their order still compiles but changes
        // the behaviour.
        MainScreenAnimatedText(state.isUseOnlyAviaTexts, state.isAnimationEnabled, modifier)
    }
}

// Рендерит заголовок и под ним анимированный текст,
// а при выключенной анимации - один случайный текст
@Composable
private fun MainScreenAnimatedText(
    useOnlyAviaTexts: Boolean,
    animationEnabled: Boolean,
    modifier: Modifier = Modifier
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = modifier
    ) {
        // The title and the accent line share one style and differ only in color, primary versus
        // accent.
        Text(
            text = stringResource(R.string.main_screen_title),
            color = AppTheme.colors.textPrimary,
            style = mainScreenTextStyle()
        )
        val texts = getAnimationTexts(useOnlyAviaTexts)
        // For the static pick, toList makes remember compare its key by contents, because Kotlin
        // arrays compare by reference.
        if (animationEnabled) {
            TypewriterText(
                texts = texts,
                color = AppTheme.colors.textAccent,
                style = mainScreenTextStyle()
            )
        } else {
            // The pick is kept across recompositions while the texts stay the same;
            // an empty array throws NoSuchElementException.
            val randomText = remember(texts.toList()) { texts.random() }
            Text(
                text = randomText,
                color = AppTheme.colors.textAccent,
                style = mainScreenTextStyle()
            )
        }
    }
}

// Рендерит статичный слоган
@Composable
private fun MainScreenStaticSlogan(modifier: Modifier = Modifier) {
    // Uses the same arrangement and alignment as the animated variant, but shows a single
    // primary-colored text.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = modifier
    ) {
        Text(
            text = stringResource(R.string.main_screen_slogan),
            color = AppTheme.colors.textPrimary,
            style = mainScreenTextStyle()
        )
    }
}


// ============================================================================
// HELPERS
// ============================================================================

// Получает тексты анимации; при useOnlyAviaTexts - только первые два
@Composable
private fun getAnimationTexts(useOnlyAviaTexts: Boolean): Array<String> {
    val allTexts = stringArrayResource(R.array.main_screen_animation_texts)
    return if (useOnlyAviaTexts) {

        // The inclusive range 0..1 takes indexes 0 and 1, so a five-entry resource yields two
        // texts; a resource with fewer than two entries throws IndexOutOfBoundsException.
        allTexts.sliceArray(0..1)
    } else {

        allTexts
    }
}

// Базовый стиль для текста главного экрана
@Composable
fun mainScreenTextStyle(): TextStyle = TextStyle(
    fontFamily = FontFamily(Font(DesignR.font.main_screen_font)),
    fontSize = 40.sp,
    lineHeight = 48.sp,
    platformStyle = PlatformTextStyle(includeFontPadding = false)
)
