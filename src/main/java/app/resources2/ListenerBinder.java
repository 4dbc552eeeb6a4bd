/*
 * Assigns a view-model factory directly to RequestSupportFragment's viewModelProviderFactory
 * field, with no null check.
 */
package app.resources2;

public final class ListenerBinder {
    public static void bindListener(RequestSupportFragment requestSupportFragment, RequestSupportViewModel.Factory factory) {
        requestSupportFragment.viewModelProviderFactory = factory;
    }
}
