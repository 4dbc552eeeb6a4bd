/*
 * Helpers that derive line limits and constraints from softWrap, overflow and max lines;
 * maxLinesFor and layoutConstraints feed the multi paragraph that TextLayoutState builds.
 */
package ui.text.layout

import androidx.compose.ui.text.style.TextOverflow

// Without soft wrap an ellipsized text keeps to a single line.
internal fun maxLinesFor(
    softWrap: Boolean,
    overflow: Int,
    maxLinesIn: Int,
): Int {
    return if (softWrap || !TextOverflow.e(overflow, TextOverflow.a.b())) {
        // A maxLinesIn of 0 or below becomes 1, so at least one line is allowed.
        maxLinesIn.coerceAtLeast(1)
    } else {
        1
    }
}

internal fun minMaxLines(
    constraints: Long,
    softWrap: Boolean,
    overflow: Int,
    maxIntrinsicWidth: Float,
): Int {
    val minMax = if ((softWrap || TextOverflow.e(overflow, TextOverflow.a.b())) && r2.b_2.j(constraints)) {
        r2.b_2.n(constraints)
    } else {
        Int.MAX_VALUE
    }

    // When r2.b_2.p equals minMax the range holds one value, so the intrinsic width is not
    // consulted.
    return if (r2.b_2.p(constraints) != minMax) {
        h0.g0_2.a(maxIntrinsicWidth).coerceIn(r2.b_2.p(constraints), minMax)
    } else {
        minMax
    }
}

// Caps the width, then caps the height by a limit that shrinks as the width grows.
internal fun r2.b_2.a_2.constraintsFor(width: Int, height: Int): Long {
    val maxWidth = minOf(width, 262142)
    // Example: width 10000 and height 100000 give maxWidth 10000, which falls in the second band,
    // so maxHeight is 65534.
    val maxHeight = when {
        maxWidth < 8191 -> minOf(height, 262142)
        maxWidth < 32767 -> minOf(height, 65534)
        maxWidth < 65535 -> minOf(height, 32766)
        else -> minOf(height, 8190)
    }
    return c(maxWidth, maxHeight)
}

internal fun layoutConstraints(
    constraints: Long,
    softWrap: Boolean,
    overflow: Int,
    maxIntrinsicWidth: Float,
): Long {
    val maxWidth =
        minMaxLines(constraints, softWrap, overflow, maxIntrinsicWidth)

    return r2.c_2.b(
        0,
        maxWidth,
        0,
        r2.b_2.m(constraints),
        5,
        null
    )
}
