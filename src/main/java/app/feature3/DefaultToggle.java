/*
 * Toggle implementation that reports enabled unconditionally, with no configuration or state.
 */
package app.feature3;

public class DefaultToggle implements Toggle {
    @Override
    public boolean isEnabled() {
        return true;
    }
}
