package icons;

/** Ids of the app's resources, under the names the code reads them by. */
public final class AppIcons {
    public static final int ArrowLeftOutlined24 = R.drawable.ArrowLeftOutlined24;
    public static final int CheckOutlined16 = R.drawable.CheckOutlined16;
    public static final int PlusOutlined16 = R.drawable.PlusOutlined16;
}
