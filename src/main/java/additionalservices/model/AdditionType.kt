package additionalservices.model

/** The group an additional service is listed under in the payment details: flight, railway or general. */
enum class AdditionType { AVIA, RZD, GENERAL }
