/*
 * Declares a sealed class without members, so it can be subclassed only within its own package and
 * module.
 */
package ancillary5

sealed class AncillaryUtils
