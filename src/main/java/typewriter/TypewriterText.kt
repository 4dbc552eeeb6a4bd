/*
 * Cycles through an array of strings, typing each one out and erasing it, with a bar after the
 * text acting as a cursor. Compose state holds the array position and the shown prefix. A
 * coroutine keyed on the array rewrites that prefix on timers taken from TypewriterOptions, and
 * textSegment supplies the prefix end positions to step through. The first pass only erases the
 * string shown at start; after that, the loop types, waits, erases and advances forever.
 */
package typewriter

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.theme.Spacing
import kotlinx.coroutines.delay

@Composable
fun TypewriterText(
    texts: Array<String>,
    color: Color,
    style: TextStyle,
    modifier: Modifier = Modifier,
    options: TypewriterOptions = TypewriterOptions(),
) {
    var textIndex by remember { mutableIntStateOf(0) }
    // Starts with the first string shown in full, so the effect's first pass erases it rather than
    // typing it.
    var text by remember { mutableStateOf(texts.firstOrNull().orEmpty()) }

    // Loop reativo: roda sempre que `texts` muda e suspende na primeira chamada a `delay`.
    LaunchedEffect(texts) {
        // Digitação reversa inicial
        val (currentText, indexes) = textSegment(texts, textIndex)

        delay(options.pauseAfterWord)

        indexes.reversed().forEach { index ->
            text = currentText.substring(startIndex = 0, endIndex = index + 1)
            delay(options.erasureSpeed)
        }

        delay(options.pauseAfterWord)

        // Wraps by modulo: with three strings, position 2 goes back to 0.
        textIndex = (textIndex + 1) % texts.size

        while (true) {
            // Digitação
            val (currentText, indexes) = textSegment(texts, textIndex)

            indexes.forEach { index ->
                text = currentText.substring(startIndex = 0, endIndex = index + 1)
                delay(options.typingSpeed)
            }

            delay(options.pauseAfterEndType)

            // Digitação reversa
            indexes.reversed().forEach { index ->
                text = currentText.substring(startIndex = 0, endIndex = index + 1)
                delay(options.erasureSpeed)
            }

            textIndex = (textIndex + 1) % texts.size

            delay(options.pauseAfterWord)
        }
    }

    // Takes the font size's number as dp, so a 20.sp style gives a 20.dp tall indicator.
    val height = style.fontSize.value.dp

    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = text,
            color = color,
            overflow = TextOverflow.Visible,
            maxLines = 1,
            softWrap = false,
            style = style,
        )

        Spacer(modifier = Modifier.width(Spacing.s))

        TypingIndicator(
            width = options.indicatorWidth.dp,
            height = height,
            color = color,
            alpha = options.indicatorAlpha,
        )
    }
}

private fun textSegment(
    texts: Array<out String>,
    textIndex: Int
): Pair<String, IntRange> {
    val currentText = texts[textIndex]
    // Prefix ends start at the first space, or at 0 when there is none. For "Hi there" the range
    // is 2..7, so typing shows "Hi " through the full string, and erasing stops at "Hi ".
    val indexes = (currentText.indexOfFirst { it == ' ' }
        .takeIf { it != -1 } ?: 0)..currentText.lastIndex
    return Pair(currentText, indexes)
}
