/*
 * Gives each string resource id a constant under the name callers use, one public static final int
 * per string. Each value is read from R.string, so renaming or removing a string resource breaks
 * compilation here rather than at the caller, and the fields carry whatever ids the resource build
 * assigns.
 */
package app.resources2;

/** Ids of the app's resources, under the names the code reads them by. */
public final class Strings {
    /**
     * Fields sit in name order, so related strings stay grouped by prefix: the confirm, error,
     * field, form and service groups.
     */
    public static final int confirmCancel = R.string.confirmCancel;
    public static final int confirmDescription = R.string.confirmDescription;
    public static final int confirmSubmit = R.string.confirmSubmit;
    public static final int confirmTitle = R.string.confirmTitle;
    public static final int correctionFieldListTitle = R.string.correctionFieldListTitle;
    public static final int errorCancel = R.string.errorCancel;
    public static final int errorDescription = R.string.errorDescription;
    public static final int errorTitle = R.string.errorTitle;
    public static final int fieldBirthdate = R.string.fieldBirthdate;
    public static final int fieldFio = R.string.fieldFio;
    public static final int fieldPassportNumber = R.string.fieldPassportNumber;
    public static final int formChildTicket = R.string.formChildTicket;
    public static final int formCorrection = R.string.formCorrection;
    public static final int formSelectTitle = R.string.formSelectTitle;
    public static final int formSentDescription = R.string.formSentDescription;
    public static final int formSentSubmit = R.string.formSentSubmit;
    public static final int formSentTitle = R.string.formSentTitle;
    public static final int formSpecialService = R.string.formSpecialService;
    public static final int formZalraRia = R.string.formZalraRia;
    public static final int passengerListTitle = R.string.passengerListTitle;
    public static final int passportLabel = R.string.passportLabel;
    public static final int serviceAccompanyingPassenger = R.string.serviceAccompanyingPassenger;
    public static final int serviceInfantCradle = R.string.serviceInfantCradle;
    public static final int serviceListTitle = R.string.serviceListTitle;
    public static final int serviceSportsEquipment = R.string.serviceSportsEquipment;
    /**
     * Each of the three wheelchair services has a matching Note id next to it, kept as a separate
     * string rather than as part of the service name.
     */
    public static final int serviceWheelchairWchc = R.string.serviceWheelchairWchc;
    public static final int serviceWheelchairWchcNote = R.string.serviceWheelchairWchcNote;
    public static final int serviceWheelchairWchr = R.string.serviceWheelchairWchr;
    public static final int serviceWheelchairWchrNote = R.string.serviceWheelchairWchrNote;
    public static final int serviceWheelchairWchs = R.string.serviceWheelchairWchs;
    public static final int serviceWheelchairWchsNote = R.string.serviceWheelchairWchsNote;
}
