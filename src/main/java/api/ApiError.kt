package api

/** An error answer of the ancillary order API; ErrorDeserializer picks the class from its "error" field. */
interface ApiError {
    val message: String?
}
