// w6.ViewBindings stands for androidx.viewbinding.ViewBindings (its findChildViewById).
package w6;

public final class ViewBindings extends androidx.viewbinding.ViewBindings {
}
