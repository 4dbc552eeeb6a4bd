package agreement

/** Which agreement rules a booking's documents fall under; each has its own document title. */
enum class AgreementRules { Full, Partial, None, Cashback, Unknown }
