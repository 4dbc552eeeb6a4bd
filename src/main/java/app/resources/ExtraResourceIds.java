/*
 * Holds one int constant, fixed into each reading class when compiled.
 */
package app.resources;

public final class ExtraResourceIds {

  public static final int singleResId = 2132017482;
}
