// w6.b_2 stands for androidx.viewbinding.ViewBindings.
package w6;

public final class b_2 {
    public static <T extends android.view.View> T a(android.view.View rootView, int id) {
        return androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
    }
}
