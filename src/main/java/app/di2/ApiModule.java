/*
 * Declares an empty module class in app.di2 with no members.
 */
package app.di2;

public final class ApiModule {
}
