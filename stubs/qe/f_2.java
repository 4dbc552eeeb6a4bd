// qe.f_2 stands for Dagger's dagger.internal.SingleCheck.
package qe;

public final class f_2 {
    public static <T> xf.a_2<T> a(javax.inject.Provider<T> provider) { return dagger.internal.SingleCheck.provider(provider)::get; }
}
