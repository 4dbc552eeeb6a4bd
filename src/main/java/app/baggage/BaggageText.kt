/*
 * Builds user-facing baggage text from localized resources and adds small checks on ancillary
 * products. describeBags writes a header and then one details clause, both driven only by the
 * first bag's fields. describeBagWeights joins each bag's weight with " + ". The remaining helpers
 * classify products by flow type and pick the cheapest baggage offer.
 */
package app.baggage

import android.content.Context
import ancillary.Ancillary.FlowType
import ancillary.AncillaryProduct
import ancillary.BaggageAncillary
import ancillary.ZendaRioAncillary
import ancillary3.AncBaggage
import ancillary5.Bag
import app.resources3.BaggageColors
import app.resources3.BaggageStrings
import app.resources3.StringIds
import ru.zenvinex.core.main.model.Price

/**
 * When counting by places with more than one bag, it writes a combined kilogram and places phrase.
 * Otherwise it writes one word: kilogram when the allowance is not by places, and place for a
 * single by-places bag. The dimensions from length, width and height always follow.
 */
private fun appendWeightDetails(ctx: Context, bag: Bag, bags: List<Bag>, clauseBuilder: StringBuilder) {
    if (bag.byPlaces && bags.size > 1) {
        clauseBuilder.append(", ")
        clauseBuilder.append(ctx.getString(BaggageStrings.and))
        clauseBuilder.append(" ")
        clauseBuilder.append(ctx.getString(BaggageStrings.kilogram))
        clauseBuilder.append(" ")
        clauseBuilder.append(ctx.getString(BaggageStrings.places))
    } else {
        clauseBuilder.append(" ")
        when {
            bag.byPlaces.not() -> clauseBuilder.append(ctx.getString(BaggageStrings.kilogram))
            else -> clauseBuilder.append(ctx.getString(BaggageStrings.place))
        }
    }
    clauseBuilder.append(" ")
    clauseBuilder.append(ctx.getString(BaggageStrings.dimensions, bag.length, bag.width, bag.height))
}

/**
 * This clause is used when maxSumSize is set; a single by-places bag adds nothing before the
 * max-sum text.
 */
private fun appendDeliveryDetails(ctx: Context, bag: Bag, clauseBuilder: StringBuilder, bags: List<Bag>) {
    when {
        bag.byPlaces.not() -> clauseBuilder.append(" ").append(ctx.getString(BaggageStrings.weight))
        bags.size > 1 -> clauseBuilder.append(", ").append(ctx.getString(BaggageStrings.places))
    }
    clauseBuilder.append(" ")
        .append(ctx.getString(BaggageStrings.maxSum, bag.maxSumSize))
}

/**
 * A by-places allowance uses a plural count, so three bags pick the plural form for 3 formatted
 * with 3. Otherwise a header is written only if maxSumSize or width is present.
 */
private fun appendHeader(ctx: Context, bags: List<Bag>, clauseBuilder: StringBuilder) {
    val oneBag = bags.first()
    when {
        oneBag.byPlaces -> clauseBuilder.append(
            ctx.resources.getQuantityString(
                StringIds.bagsCount,
                bags.size,
                bags.size
            )
        )

        else -> if ((oneBag.maxSumSize != null) || (oneBag.width != null)) {
            clauseBuilder.append(ctx.getString(BaggageStrings.header))
        }
    }
}

private fun appendBagDetails(ctx: Context, bags: List<Bag>, clauseBuilder: StringBuilder) {
    val oneBag = bags.first()
    // maxSumSize wins over length; if both are null, no details are added.
    when {
        oneBag.maxSumSize != null -> appendDeliveryDetails(ctx, oneBag, clauseBuilder, bags)
        oneBag.length != null -> appendWeightDetails(ctx, oneBag, bags, clauseBuilder)
    }
}

fun Context.describeBags(bags: List<Bag>): String {
    // An empty list returns early here, which the helpers rely on because they call first().
    return if (bags.isEmpty()) {
        ""
    } else {
        val clauseBuilder = StringBuilder()
        appendHeader(this, bags, clauseBuilder)
        appendBagDetails(this, bags, clauseBuilder)

        clauseBuilder.toString()
    }
}

/**
 * Only an amount of exactly zero counts as free.
 */
internal fun Price.colorRes(): Int =
    if (amount == 0L) {
        BaggageColors.free
    } else {
        BaggageColors.paid
    }

fun Context.describeBagWeights(bags: List<Bag>): String {
    // The inner return exits the function with the no-bags string.
    return if (bags.isEmpty()) {
        return getString(BaggageStrings.noBags)
    } else {
        val clauseBuilder = StringBuilder()
        // Example: weights 10 and 23 produce weightValue(10), then " + ", then weightValue(23),
        // with no separator after the last bag.
        bags.forEachIndexed { index, bag ->
            clauseBuilder.append(getString(BaggageStrings.weightValue, bag.weight))
            if (index != bags.size - 1) {
                clauseBuilder.append(" + ")
            }
        }

        clauseBuilder.toString()
    }
}

/**
 * Identity comparison is enough because enum constants are singletons.
 */
internal fun AncillaryProduct.isCrossale() = flowType === FlowType.CROSS_SALE

internal fun AncillaryProduct.isCrossaleZendaRio() = isCrossale() && this is ZendaRioAncillary

internal fun AncillaryProduct.isPostsale() = flowType === FlowType.POST_SALE

internal fun AncillaryProduct.isPostsaleBaggage() = isPostsale() && this is BaggageAncillary

internal fun AncillaryProduct.isPostsaleZendaRio() = isPostsale() && this is ZendaRioAncillary

/**
 * Picks the lowest price.amount, keeping the first on ties; an empty list gives null.
 */
internal fun List<BaggageAncillary>.cheapestBaggage(): AncBaggage? =
    minByOrNull { baggage: BaggageAncillary -> baggage.price.amount }?.let { cheapest ->
        AncBaggage(cheapest.bags, cheapest.price, cheapest.token)
    }
