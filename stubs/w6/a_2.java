// w6.a_2 stands for androidx.viewbinding.ViewBinding.
package w6;

public interface a_2 extends androidx.viewbinding.ViewBinding {
}
