/*
 * Lists the closed set of section kinds that payment details are built from, so a when over the
 * type can be exhaustive. The air and railway passenger sections share title, sum, showSum and
 * isLoading and differ only in passenger type. These are plain classes, so they compare by
 * reference.
 */
package payment.details.state

import app.core.text.Text

sealed interface PaymentDetailsSection {

    class PassengerSection(
        val title: RouteTitle,
        val passengers: List<PaymentDetailsAirPassengerState>,
        val sum: String,
        val showSum: Boolean,
        val isLoading: Boolean,
    ) : PaymentDetailsSection

    class RailwayPassengerSection(
        val title: RouteTitle,
        val passengers: List<PaymentDetailsRailwayPassengerState>,
        val sum: String,
        val showSum: Boolean,
        val isLoading: Boolean,
    ) : PaymentDetailsSection

    class ServiceGroupSection(
        val titleText: Text,
        val services: List<ServiceListItem>,
    ) : PaymentDetailsSection

    class AdditionalServicesSection(
        val titleText: Text,
        val services: List<ServiceListItem>,
    ) : PaymentDetailsSection

    class DiscountSection(
        val title: Text,
        val discountState: PaymentDetailsDiscountState,
    ) : PaymentDetailsSection
}
