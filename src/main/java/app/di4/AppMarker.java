/*
 * Final class with an empty body, holding no state or logic.
 */
package app.di4;

public final class AppMarker {}
