package iconholder;

/** Ids of the app's resources, under the names the code reads them by. */
public final class AppIcons {
    public static final int CheckCircleOutlined24 = R.drawable.CheckCircleOutlined24;
    public static final int CrossCircleOutlined24 = R.drawable.CrossCircleOutlined24;
    public static final int CrossOutlined16 = R.drawable.CrossOutlined16;
    public static final int DocumentUploadOutlined24 = R.drawable.DocumentUploadOutlined24;
    public static final int RetryRightOutlined16 = R.drawable.RetryRightOutlined16;
}
