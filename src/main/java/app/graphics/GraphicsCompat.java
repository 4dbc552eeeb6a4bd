package app.graphics;

public final class GraphicsCompat {

    public static void prepare() {
    }

}
