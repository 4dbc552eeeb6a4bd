// qe.b_2 stands for Dagger's dagger.internal.DoubleCheck.
package qe;

public final class b_2 {
    public static <T> dagger.Lazy<T> a(javax.inject.Provider<T> provider) { return dagger.internal.DoubleCheck.lazy(provider); }

    public static <T> xf.a_2<T> b(javax.inject.Provider<? extends T> provider) { return dagger.internal.DoubleCheck.provider(provider)::get; }
}
