package text;

/** Ids of the app's resources, under the names the code reads them by. */
public final class AnimationResources {
    public static final int ROTATE = R.anim.ROTATE;
}
