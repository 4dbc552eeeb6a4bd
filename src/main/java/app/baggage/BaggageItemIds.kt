package app.baggage

import ancillary5.OfferPosition

/** The list id of a baggage row: one per target, built from all of the target's fields. */
fun fromTarget(target: OfferPosition.Target): String = target.toString()
