/*
 * Turns Text values into strings, either through Android Resources or inside Compose. Both paths
 * branch on the kind of text. Format arguments go through resolve or resolveComposable, which call
 * back into these functions for nested text and then apply its modifier, so arguments can nest to
 * any depth.
 */
package text

import android.content.Context
import android.content.res.Resources
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import app.core.text.Content
import app.core.text.FormattedText
import app.core.text.Modifier
import app.core.text.ModifiedContent
import app.core.text.NumberContent
import app.core.text.NumberText
import app.core.text.QuantityText
import app.core.text.ResourceText
import app.core.text.Text
import ru.zenvinex.core.main.utils.capitalizeFirstLetter
import ru.zenvinex.core.main.utils.decapitalizeFirstLetter

/**
 * Prepares one format argument. Nested text is resolved and has its modifier applied, while
 * numbers and nulls pass through unchanged so the format specifier decides how they print.
 */
private fun resolve(
    content: Content?,
    res: Resources,
): Any? =
    when (content) {
        null -> null
        is ModifiedContent -> applyModifier(
            text = asResourceText(content.text, res),
            modifier = content.modifier,
        )
        is NumberContent -> content.value
    }

/**
 * This is the composable twin of resolve, and it reads nested text through stringResource.
 */
@Composable
private fun resolveComposable(content: Content?): Any =
    when (content) {
        // stringResource takes no null arguments; this prints what String.format prints for one.
        null -> "null"
        is ModifiedContent -> applyModifier(
            text = asComposableText(content.text),
            modifier = content.modifier,
        )
        is NumberContent -> content.value
    }

/**
 * Only takes the Resources from the given Context.
 */
fun asText(
    text: Text,
    context: Context,
): String =
    asResourceText(text, context.resources)

/**
 * FormattedText is formatted by String.format with the default locale. Resource kinds are
 * formatted only when they have arguments.
 */
fun asResourceText(
    text: Text,
    res: Resources,
): String =
    when (text) {
        is FormattedText ->
            String.format(
                text.text,
                *(text.args.map { resolve(it, res) }.toTypedArray()),
            )
        is ResourceText -> {
            // With no arguments the stored string is returned as it is, so a "%d" in it is not
            // expanded.
            if (text.args.isNullOrEmpty()) {
                res.getString(text.resId)
            } else {
                res.getString(
                    text.resId,
                    *(text.args.map { resolve(it, res) }.toTypedArray()),
                )
            }
        }
        is QuantityText -> {
            // quantity only picks the plural form. For example, quantity 3 with a number argument
            // 3 fills "%d bags" as "3 bags".
            if (text.args.isNullOrEmpty()) {
                res.getQuantityString(text.resId, text.quantity)
            } else {
                res.getQuantityString(
                    text.resId,
                    text.quantity,
                    *(text.args.map { resolve(it, res) }.toTypedArray()),
                )
            }
        }
        is NumberText -> text.value.toString()
    }

/**
 * Mirrors asResourceText, but resources come from the composition's context, so it must be called
 * from composable code.
 */
@Composable
fun asComposableText(text: Text): String =
    when (text) {
        is FormattedText ->
            String.format(
                text.text,
                *(text.args.map { resolveComposable(it) }.toTypedArray()),
            )
        is ResourceText -> {
            if (text.args.isNullOrEmpty()) {
                stringResource(text.resId)
            } else {
                stringResource(
                    text.resId,
                    *(text.args.map { resolveComposable(it) }.toTypedArray()),
                )
            }
        }
        is QuantityText -> {
            if (text.args.isNullOrEmpty()) {
                pluralStringResource(text.resId, text.quantity)
            } else {
                pluralStringResource(
                    text.resId,
                    text.quantity,
                    *(text.args.map { resolveComposable(it) }.toTypedArray()),
                )
            }
        }
        is NumberText -> text.value.toString()
    }

/**
 * WrapModifier keeps the text as it is, EmptyModifier lowers the first letter and FillModifier
 * raises it, so "Bags" becomes "bags" under EmptyModifier.
 */
private fun applyModifier(
    text: String,
    modifier: Modifier,
): String =
    when (modifier) {
        Modifier.WrapModifier -> text
        Modifier.EmptyModifier -> text.decapitalizeFirstLetter()
        Modifier.FillModifier -> text.capitalizeFirstLetter()
    }

// The functions above, for callers that call them on the text.
@JvmName("asTextOf")
fun Text.asText(context: Context): String = asText(this, context)

/**
 * An extension compiles to a static method that takes the receiver first, which would clash with
 * the top-level function of the same parameters, hence the distinct JvmName.
 */
@JvmName("asResourceTextOf")
fun Text.asResourceText(res: Resources): String = asResourceText(this, res)

@Composable
@JvmName("asComposableTextOf")
fun Text.asComposableText(): String = asComposableText(this)
