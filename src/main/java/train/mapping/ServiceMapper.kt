/*
 * Turns train booking domain values into Android UI resources: carriage utilities become
 * icon-plus-tooltip items, and seat allocation, compartment, tariff and place-state values become
 * string resource ids. The private serviceItem and mealServiceItem lookups feed toServiceItems.
 * That function walks every CarriageUtility constant and picks one lookup, depending on whether
 * the utility is in the given set. The label functions are independent whens that return ids for
 * callers to resolve through Android string resources.
 */
package train.mapping

import androidx.annotation.StringRes
import app.booking.model.PlaceState
import app.carriage.CarriageUtility
import app.passenger.tariff.AdditionalFreeChild
import app.passenger.tariff.Birthday
import app.passenger.tariff.BirthdayAccompanying
import app.passenger.tariff.BirthdayAccompanying.AccompanyingCount
import app.passenger.tariff.Child
import app.passenger.tariff.FreeChild
import app.passenger.tariff.Full
import app.passenger.tariff.Junior
import app.passenger.tariff.Kupek
import app.passenger.tariff.Pupil
import app.passenger.tariff.RoundTrip
import app.passenger.tariff.Senior
import app.passenger.tariff.SingleLuxury
import app.passenger.tariff.SingleSedentary
import app.passenger.tariff.Tariff
import app.calrenia.IconWithTooltip
import railway.RailwayIcon
import railway.compartment.RailwayStrings
import taltarel.CompartmentType
import taltarel.PlaceAllocationType

/**
 * Gives the icon and tooltip for a utility the carriage offers. Utilities not listed here return
 * null, so toServiceItems adds no item for them.
 */
private fun CarriageUtility.serviceItem(): IconWithTooltip? = when (this) {
    CarriageUtility.AIR_CONDITIONING -> IconWithTooltip(
        iconResId = RailwayIcon.c,
        tooltipResId = RailwayStrings.q0,
    )
    CarriageUtility.BIO_TOILET -> IconWithTooltip(
        iconResId = RailwayIcon.e,
        tooltipResId = RailwayStrings.s0,
    )
    CarriageUtility.EXCURSION_SERVICE -> IconWithTooltip(
        iconResId = RailwayIcon.f,
        tooltipResId = RailwayStrings.t0,
    )
    CarriageUtility.HIGH_COMFORT_WAITING_ROOM_SERVICES -> IconWithTooltip(
        iconResId = RailwayIcon.g,
        tooltipResId = RailwayStrings.u0,
    )
    CarriageUtility.HOT_DRINK -> IconWithTooltip(
        iconResId = RailwayIcon.h,
        tooltipResId = RailwayStrings.v0,
    )
    CarriageUtility.HYGIENIC_KIT -> IconWithTooltip(
        iconResId = RailwayIcon.i,
        tooltipResId = RailwayStrings.w0,
    )

    CarriageUtility.HYGIENIC_SHOWER -> IconWithTooltip(
        iconResId = RailwayIcon.j,
        tooltipResId = RailwayStrings.x0,
    )
    CarriageUtility.IMPROVED_SERVICES -> IconWithTooltip(
        iconResId = RailwayIcon.k,
        tooltipResId = RailwayStrings.y0,
    )
    CarriageUtility.INFOTAINMENT_SERVICE -> IconWithTooltip(
        iconResId = RailwayIcon.l,
        tooltipResId = RailwayStrings.z0,
    )
    CarriageUtility.LUGGAGE_COMPARTMENT -> IconWithTooltip(
        iconResId = RailwayIcon.m,
        tooltipResId = RailwayStrings.A0,
    )
    CarriageUtility.MEAL -> IconWithTooltip(
        iconResId = RailwayIcon.n,
        tooltipResId = RailwayStrings.B0,
    )
    CarriageUtility.PANORAMIC_SALON -> IconWithTooltip(
        iconResId = RailwayIcon.r,
        tooltipResId = RailwayStrings.G0,
    )
    CarriageUtility.PETS_CARRIAGE -> IconWithTooltip(
        iconResId = RailwayIcon.s,
        tooltipResId = RailwayStrings.H0,
    )
    CarriageUtility.PLACES_FOR_PASSENGER_WITH_BABY -> IconWithTooltip(
        iconResId = RailwayIcon.t,
        tooltipResId = RailwayStrings.I0,
    )
    CarriageUtility.PLAID -> IconWithTooltip(
        iconResId = RailwayIcon.u,
        tooltipResId = RailwayStrings.J0,
    )
    CarriageUtility.PRESS -> IconWithTooltip(
        iconResId = RailwayIcon.v,
        tooltipResId = RailwayStrings.K0,
    )
    CarriageUtility.RESTAURANT_CAR_OR_BUFFET -> IconWithTooltip(
        iconResId = RailwayIcon.w,
        tooltipResId = RailwayStrings.L0,
    )
    CarriageUtility.SAFE -> IconWithTooltip(
        iconResId = RailwayIcon.x,
        tooltipResId = RailwayStrings.M0,
    )

    CarriageUtility.SHOWER_ROOM_IN_COMPARTMENT -> IconWithTooltip(
        iconResId = RailwayIcon.y,
        tooltipResId = RailwayStrings.N0,
    )
    // This entry shares its icon with SHOWER_ROOM_IN_COMPARTMENT, and only the tooltip tells the
    // two apart.
    CarriageUtility.SHOWER_ROOM_IN_TRAIN -> IconWithTooltip(
        iconResId = RailwayIcon.y,
        tooltipResId = RailwayStrings.O0,
    )
    CarriageUtility.SLIPPERS -> IconWithTooltip(
        iconResId = RailwayIcon.z,
        tooltipResId = RailwayStrings.P0,
    )
    CarriageUtility.SOCKET_220V -> IconWithTooltip(
        iconResId = RailwayIcon.A,
        tooltipResId = RailwayStrings.Q0,
    )
    CarriageUtility.TRANSFER -> IconWithTooltip(
        iconResId = RailwayIcon.B,
        tooltipResId = RailwayStrings.R0,
    )
    CarriageUtility.TV -> IconWithTooltip(
        iconResId = RailwayIcon.C,
        tooltipResId = RailwayStrings.S0,
    )
    CarriageUtility.USB_SOCKET -> IconWithTooltip(
        iconResId = RailwayIcon.D,
        tooltipResId = RailwayStrings.T0,
    )
    CarriageUtility.WASHBASIN_IN_COMPARTMENT -> IconWithTooltip(
        iconResId = RailwayIcon.E,
        tooltipResId = RailwayStrings.U0,
    )
    CarriageUtility.WIFI -> IconWithTooltip(
        iconResId = RailwayIcon.F,
        tooltipResId = RailwayStrings.V0,
    )
    else -> null
}

/**
 * Gives a fallback for a utility the carriage lacks. Only MEAL has one, and it uses a different
 * icon and tooltip than its regular entry, so the absence of meals still yields an item.
 */
private fun CarriageUtility.mealServiceItem(): IconWithTooltip? = when (this) {
    CarriageUtility.MEAL -> IconWithTooltip(
        iconResId = RailwayIcon.p,
        tooltipResId = RailwayStrings.E0,
    )
    else -> null
}

/**
 * The returned ids are Android string resources. NO_MATTER shares its label, RailwayStrings.c,
 * with CompartmentType.NO_MATTER.
 */
@StringRes
fun PlaceAllocationType.seatTypeLabel(): Int = when (this) {
    PlaceAllocationType.NO_MATTER -> RailwayStrings.c
    PlaceAllocationType.SINGLE_CELL -> RailwayStrings.Z
    PlaceAllocationType.SINGLE_COMPARTMENT -> RailwayStrings.a0
    PlaceAllocationType.NOT_SIDE -> RailwayStrings.Y
}

@StringRes
fun CompartmentType.compartmentLabel(): Int = when (this) {
    CompartmentType.NO_MATTER -> RailwayStrings.c
    CompartmentType.MALE_COMPARTMENT -> RailwayStrings.w
    CompartmentType.FEMALE_COMPARTMENT -> RailwayStrings.v
    CompartmentType.MIXED_COMPARTMENT -> RailwayStrings.x
}

/**
 * There is no else branch, so every Tariff case must be listed and a new Tariff subtype will not
 * compile here until it gets a label. Object cases are matched by equality, while class cases use
 * is and can read their properties.
 */
@StringRes
fun Tariff.tariffLabel(): Int = when (this) {
    is AdditionalFreeChild -> RailwayStrings.b1
    is RoundTrip -> RailwayStrings.c1
    Birthday -> RailwayStrings.d1
    Child -> RailwayStrings.g1
    is FreeChild -> RailwayStrings.h1
    Full -> RailwayStrings.i1
    is Pupil -> if (hasNonRefundable) RailwayStrings.m1 else RailwayStrings.l1
    Senior -> RailwayStrings.n1
    Junior -> RailwayStrings.j1
    Kupek -> RailwayStrings.k1
    SingleLuxury -> RailwayStrings.o1
    SingleSedentary -> RailwayStrings.p1
    is BirthdayAccompanying -> when (maxAccompanyingCount) {
        AccompanyingCount.ONE -> RailwayStrings.f1
        AccompanyingCount.THREE -> RailwayStrings.e1
    }
}

@StringRes
fun PlaceState?.categoryLabel(): Int = when (this) {
    PlaceState.EmptyState -> RailwayStrings.d0
    PlaceState.PendingState -> RailwayStrings.e0
    PlaceState.CancelledState -> RailwayStrings.f0
    PlaceState.ErrorState -> RailwayStrings.c0
    PlaceState.ExpiredState -> RailwayStrings.g0
    else -> RailwayStrings.h0
}

/**
 * Maps every [CarriageUtility] to an icon item: utilities contained in the set get their regular item,
 * missing ones get a fallback item where one exists (only [CarriageUtility.MEAL]).
 */
internal fun Set<CarriageUtility>.toServiceItems(): List<IconWithTooltip> = ArrayList<IconWithTooltip>().apply {
    // The loop iterates the enum's constants rather than the set, so the output order follows
    // CarriageUtility declaration order. The meal fallback can appear even when the set is empty,
    // and for an empty set the result is just the single MEAL fallback item.
    CarriageUtility.values().forEach {
        when {
            // this@toServiceItems is needed because inside apply a plain this is the list being
            // built. A contained utility whose serviceItem is null adds nothing.
            this@toServiceItems.contains(it) -> it.serviceItem()?.let { add(it) }
            else -> it.mealServiceItem()?.let { add(it) }
        }
    }
}
