// i8.ViewBindings stands for androidx.viewbinding.ViewBindings (its findChildViewById).
package i8;

public final class ViewBindings extends androidx.viewbinding.ViewBindings {
}
