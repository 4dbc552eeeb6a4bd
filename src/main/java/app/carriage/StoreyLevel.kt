/*
 * Carriage deck level; declaration order puts FIRST before SECOND in sorted maps.
 */
package app.carriage

enum class StoreyLevel {
	FIRST,
	SECOND,
}
