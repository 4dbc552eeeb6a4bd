package app.core.functional

/** Obfuscated name: a function of two arguments, Kotlin's Function2 ((P1, P2) -> R). */
typealias p_2<P1, P2, R> = (P1, P2) -> R
