package orderchangesresources;

/** Ids of the app's resources, under the names the code reads them by. */
public final class ChangesLayouts {
    public static final int orderChangesBsContent = R.layout.orderChangesBsContent;
    public static final int orderChangesViewChangesItem = R.layout.orderChangesViewChangesItem;
}
