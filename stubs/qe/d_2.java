// qe.d_2 stands for Dagger's dagger.internal.Preconditions.
package qe;

import dagger.internal.Preconditions;

public final class d_2 {
    public static <T> T a(T reference) { return Preconditions.checkNotNull(reference); }

    public static <T> T c(T reference) { return Preconditions.checkNotNullFromComponent(reference); }

    public static <T> T d(T reference) { return Preconditions.checkNotNullFromProvides(reference); }
}
