/*
 * Wraps a tariff name string as its own type, inlined where the compiler allows.
 */
package ancillary

@JvmInline
value class TariffType(val name: String)
