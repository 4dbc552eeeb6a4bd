/*
 * Typed wrapper that keeps compartment numbers apart from other plain strings.
 */
package app.compartment

@JvmInline
value class CompartmentNumber(val value: String)
