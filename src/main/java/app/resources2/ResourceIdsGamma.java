/*
 * Two fixed resource ids held as compile-time constants, which the compiler inlines wherever they
 * are referenced.
 */
package app.resources2;

public final class ResourceIdsGamma {
    public static final int firstResourceId = 2131231699;
    public static final int secondResourceId = 2131231701;
}
