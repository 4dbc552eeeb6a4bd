/*
 * Empty final class with no members, state or behavior.
 */
package app.booking.di;

public final class BridgeHolder {}
