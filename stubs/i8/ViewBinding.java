// i8.ViewBinding stands for androidx.viewbinding.ViewBinding.
package i8;

public interface ViewBinding extends androidx.viewbinding.ViewBinding {
}
