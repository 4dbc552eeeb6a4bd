package app.carriage

/**
 * Options of [Carriage.type] value.
 */
enum class CarriageType {
	/**
	 * Declaration order sets ordinals and the natural ordering used by any sort on type.
	 */
	SHARED,
	SOFT,
	LUXURY,
	COMPARTMENT,
	RESERVED_SEAT,
	SEDENTARY,
	BAGGAGE,
}
