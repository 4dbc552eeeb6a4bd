// w6.ViewBinding stands for androidx.viewbinding.ViewBinding.
package w6;

public interface ViewBinding extends androidx.viewbinding.ViewBinding {
}
