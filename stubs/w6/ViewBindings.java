// w6.ViewBindings stands for androidx.viewbinding.ViewBindings.
package w6;

public final class ViewBindings {
    public static <T extends android.view.View> T findChildViewById(android.view.View rootView, int id) {
        return androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
    }
}
