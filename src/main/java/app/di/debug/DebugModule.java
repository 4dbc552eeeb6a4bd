/*
 * Declares an empty module class in app.di.debug with no members.
 */
package app.di.debug;

public final class DebugModule {

}
