/*
 * Final class that declares no fields or methods at all.
 */
package app.booking.di;

public final class BridgeMarker {}
