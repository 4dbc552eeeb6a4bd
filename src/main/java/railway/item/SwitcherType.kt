/*
 * The two switchers; SwitcherRailwayItem maps each one to its own group index.
 */
package railway.item

enum class SwitcherType {
    SINGLE_COMPARTMENT,
    SINGLE_SEDENTARY,
}
