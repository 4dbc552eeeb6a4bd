/*
 * Describes one carriage: its type, number, carrier, feature flags, optional schemes, and the
 * compartments whose places carry prices.
 */
package ru.zenvinex.rzd.data.network.model

import ru.zenvinex.api.booking.model.railway.CarriageTypeJson as CarType

class CarriageInfoJson(
    val carType: CarType,
    val isTwoStorey: Boolean,
    val carNumber: String,
    val carDescription: String,
    val isBranded: Boolean,
    val carrierName: String,
    val hasElectronicRegistration: Boolean,
    val isChildTariffTypeAllowed: Boolean,
    val isBeddingSelectionPossible: Boolean,
    val carSchemes: CarSchemesJson?,
    val places: List<String>,
    val compartments: List<CompartmentInfoJson>,
    val arrivalTime: String?
)
