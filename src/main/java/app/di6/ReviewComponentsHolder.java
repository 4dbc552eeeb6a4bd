/*
 * A final class with no declared members, so it holds no state and offers only its type.
 */
package app.di6;

public final class ReviewComponentsHolder {
}
