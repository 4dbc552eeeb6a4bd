/*
 * One fixed resource id as a compile-time constant, inlined into callers, so changing it requires
 * recompiling them.
 */
package app.resources2;

public final class ResourceIdsAlpha {
    public static final int resourceId = 2131100638;
}
