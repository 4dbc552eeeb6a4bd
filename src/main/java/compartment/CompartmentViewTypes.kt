/*
 * Names each row kind of the seat screen by the layout resource it is drawn from, so a row's view
 * type and its layout id are one and the same int. All sixteen entries name different layouts, so
 * no two row types share a value.
 */
package compartment

import railway.R

/** The seat screen's row types: each is the layout its row is drawn from. */
object CompartmentViewTypes {
    /**
     * A segment row is drawn from the railway tariff-warning layout. It is a separate type from
     * WARNING, whose layout is the params warning.
     */
    val SEGMENT = R.layout.item_railway_seats_tariff_warning
    val CONFIRMATION = R.layout.item_briro_lix_confirmation
    val PASSENGERS = R.layout.item_briro_lix_passengers
    val BEDDING = R.layout.item_briro_lix_by_demand_bedding_switcher
    val RANGE = R.layout.item_briro_lix_params_range
    val CARRIAGE_UTILITIES = R.layout.item_railway_seats_train_utility
    val POPUP_PICKER = R.layout.item_railway_seats_type_picker
    val SEATS_PICKER = R.layout.item_briro_lix_picker
    val CARRIAGE_PICKER = R.layout.item_railway_seats_wagons
    val STEPPER = R.layout.item_briro_lix_stepper
    val SWITCHER = R.layout.item_briro_lix_switcher
    val ALLOCATION_TYPE_SWITCHER = R.layout.item_briro_lix_allocation_type_switcher
    val CARRIAGE_DESCRIPTION = R.layout.item_briro_lix_carriage_description
    val HEADER = R.layout.item_briro_lix_header
    val STOREYS = R.layout.item_briro_lix_levels
    val WARNING = R.layout.item_briro_lix_params_warning
}
