package ancillary5

/**
 * required may be null or empty; callers have to handle both.
 */
data class OfferPositionSchema(
    val required: List<String>?, // Список полей, которые обязательно надо положить в таргет
)
