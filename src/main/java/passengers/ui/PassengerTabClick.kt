/*
 * Event carrying the tapped passenger tab from its view holder to the dispatcher.
 */
package passengers.ui

internal class PassengerTabClick(
    val tabItem: PassengerTabItem,
)
