// viewbinding.ViewBindings stands for androidx.viewbinding.ViewBindings (its findChildViewById).
package viewbinding;

public final class ViewBindings extends androidx.viewbinding.ViewBindings {
}
