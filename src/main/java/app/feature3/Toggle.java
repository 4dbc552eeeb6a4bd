/*
 * Single-method contract in which implementations answer whether something is enabled.
 */
package app.feature3;

public interface Toggle {
    boolean isEnabled();
}
