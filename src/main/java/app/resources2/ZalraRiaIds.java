/*
 * Gathers layout ids and one view id under the names this code reads; errorContent comes from
 * R.id, while all the others come from R.layout.
 */
package app.resources2;

/** Ids of the app's resources, under the names the code reads them by. */
public final class ZalraRiaIds {
    /**
     * animalItemLayout and itemZalraRia hold the same layout id, as do formLayout and
     * viewZalraRiaForm, so either name inflates the same layout.
     */
    public static final int animalItemLayout = R.layout.itemZalraRia;
    public static final int bsWheelchairsHelper = R.layout.bsWheelchairsHelper;
    public static final int errorContent = R.id.errorContent;
    public static final int formLayout = R.layout.viewZalraRiaForm;
    public static final int fragmentRequestSupport = R.layout.fragmentRequestSupport;
    public static final int itemCorrectionPassenger = R.layout.itemCorrectionPassenger;
    public static final int itemSpecialService = R.layout.itemSpecialService;
    public static final int itemZalraRia = R.layout.itemZalraRia;
    public static final int viewChildTicketForm = R.layout.viewChildTicketForm;
    public static final int viewZalraRiaForm = R.layout.viewZalraRiaForm;
}
