package resources;

/** Ids of the app's resources, under the names the code reads them by. */
public final class AppConfigurationImpl {
    public static final int a = R.layout.a;
    public static final int b = R.layout.b;
    public static final int c = R.layout.c;
    public static final int d = R.layout.d;
    public static final int e = R.layout.e;
    public static final int f = R.layout.f;
    public static final int g = R.layout.g;
    public static final int h = R.layout.h;
    public static final int i = R.layout.i;
    public static final int j = R.layout.j;
    public static final int k = R.layout.k;
}
