/*
 * Builds a display title for a position from two string arrays, the first indexed by along and the
 * second by across. The second label is added in lower case after a comma unless along is its
 * first constant.
 */
package app.labels

import android.content.Context
import ancillary.ZendaRioAncillary
import java.util.Locale

fun ZendaRioAncillary.Position.formatTitle(context: Context): String {
    val primaryLabelArray = context.resources.getStringArray(Labels.layoutPrimary)
    // Each array needs an entry for every constant of its enum, or indexing throws.
    val primaryLabel = primaryLabelArray[along.ordinal]
    val secondaryLabelArray = context.resources.getStringArray(Labels.layoutSecondary)
    val secondaryLabel = secondaryLabelArray[across.ordinal]
    return StringBuilder()
        .append(primaryLabel)
        .also { builder ->
            // The first primary value is shown without the secondary label
            if (along.ordinal != 0) {
                builder.append(", ").append(secondaryLabel.lowercase(Locale.getDefault()))
            }
        }
        .toString()
}
