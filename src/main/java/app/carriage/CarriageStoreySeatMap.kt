package app.carriage

/**
 * Inline class wrapping the nullable markup. A null map means no seat scheme.
 */
@JvmInline
value class CarriageStoreySeatMap(val map: String?) {
    // The SVG markup itself is not printed, only a placeholder.
    override fun toString(): String =
        "CarriageStoreySeatMap(map=" + (if (map == null) "null" else "<svg>...</svg>") + ")"
}
