/*
 * Declares an empty final class with no members or behavior.
 */
package app.di16;

public final class CheckoutStub {
}
