// viewbinding.ViewBindings stands for androidx.viewbinding.ViewBindings.
package viewbinding;

public final class ViewBindings {
    public static <T extends android.view.View> T findChildViewById(android.view.View rootView, int id) {
        return androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
    }
}
