package app.filters2;

/**
 * Single-method interface, so a lambda or method reference can implement it.
 */
public interface StringMatcher {
  boolean matches(String value);
}
