/*
 * Two states a panel can take: open or hidden.
 */
package app.panel

enum class PanelState {
    OPEN,
    HIDE
}
