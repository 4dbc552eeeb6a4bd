/*
 * Describes one carriage of a train: its type, number, carrier, booking options, optional schemes,
 * plain seat list and compartments with their places.
 */
package ru.zenvinex.railway.data.network.model

import ru.zenvinex.api.booking.model.railway.CarriageTypeJson

class CarriageInfoJson(
	val carType: CarriageTypeJson,
	val isTwoStorey: Boolean,
	val carNumber: String,
	val carDescription: String,
	val carrierName: String,
	val hasElectronicRegistration: Boolean,
	val isChildTariffTypeAllowed: Boolean,
	val isBeddingSelectionPossible: Boolean,
	val carSchemes: CarSchemesJson?,
	val places: List<@JvmSuppressWildcards String>,
	val compartments: List<CompartmentInfoJson>,
	val arrivalTime: String?,
)
