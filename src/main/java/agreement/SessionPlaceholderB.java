/*
 * Empty final class with no fields, methods or state.
 */
package agreement;

public final class SessionPlaceholderB {
}
