/*
 * Re-exposes drawable ids from R.drawable under identical names, one field per drawable, so
 * railway code refers to the icons through this class. A field name must match its drawable's
 * resource name exactly, so renaming or removing a drawable breaks the matching line here.
 */
package railway;

/** Ids of the railway service icons, under the names the code reads them by. */
public final class RailwayIcon {
    /**
     * Some names differ only by case, such as C and c or E and e, so any lookup by name must keep
     * the case.
     */
    public static final int A = R.drawable.A;
    public static final int B = R.drawable.B;
    public static final int C = R.drawable.C;
    public static final int D = R.drawable.D;
    public static final int E = R.drawable.E;
    public static final int F = R.drawable.F;
    public static final int c = R.drawable.c;
    public static final int e = R.drawable.e;
    public static final int f = R.drawable.f;
    public static final int g = R.drawable.g;
    public static final int h = R.drawable.h;
    public static final int i = R.drawable.i;
    public static final int j = R.drawable.j;
    public static final int k = R.drawable.k;
    public static final int l = R.drawable.l;
    public static final int m = R.drawable.m;
    public static final int n = R.drawable.n;
    public static final int p = R.drawable.p;
    public static final int r = R.drawable.r;
    public static final int s = R.drawable.s;
    public static final int t = R.drawable.t;
    public static final int u = R.drawable.u;
    public static final int v = R.drawable.v;
    public static final int w = R.drawable.w;
    public static final int x = R.drawable.x;
    public static final int y = R.drawable.y;
    public static final int z = R.drawable.z;
}
