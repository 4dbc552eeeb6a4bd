/*
 * Six states a widget snapshot reports through WidgetData.state.
 */
package widget.data

enum class WidgetState {
    INITIAL,
    HAS_DATA,
    UPDATING,
    NO_SUBSCRIPTIONS,
    EMPTY_RESULT,
    UNKNOWN_ERROR,
}
