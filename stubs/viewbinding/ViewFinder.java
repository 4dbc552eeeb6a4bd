// viewbinding.ViewFinder stands for androidx.viewbinding.ViewBindings (its findChildViewById).
package viewbinding;

public final class ViewFinder extends androidx.viewbinding.ViewBindings {
}
