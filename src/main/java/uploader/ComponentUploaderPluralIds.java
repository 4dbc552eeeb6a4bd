package uploader;

/** Ids of the app's resources, under the names the code reads them by. */
public final class ComponentUploaderPluralIds {
    public static final int showMoreFiles = R.plurals.showMoreFiles;
}
