/*
 * Holds string resource ids for passenger, cabin class, city, trip and search texts, each copied
 * from R.string under its own name.
 */
package app.resid;

/** Ids of the app's resources, under the names the code reads them by. */
public final class PassengerStringIds {
    public static final int addPassengerButton = R.string.addPassengerButton;
    public static final int addTrip = R.string.addTrip;
    /**
     * addTrip and addTripCompact are two separate resources, so editing one leaves the other
     * unchanged.
     */
    public static final int addTripCompact = R.string.addTripCompact;
    public static final int adultPassengerDescription = R.string.adultPassengerDescription;
    public static final int adultPassengerTitle = R.string.adultPassengerTitle;
    public static final int ageSheetTitle = R.string.ageSheetTitle;
    public static final int applyButton = R.string.applyButton;
    public static final int arrivalCityTitle = R.string.arrivalCityTitle;
    /**
     * businessClass, economyClass and firstClass are separate from cabinClassBusiness and
     * cabinClassEconomy, and no cabinClassFirst field exists beside the two cabinClass ones.
     */
    public static final int businessClass = R.string.businessClass;
    public static final int cabinClassBusiness = R.string.cabinClassBusiness;
    public static final int cabinClassEconomy = R.string.cabinClassEconomy;
    public static final int cabinClassTitle = R.string.cabinClassTitle;
    public static final int compositeTripSelected = R.string.compositeTripSelected;
    public static final int compositeTripUnselected = R.string.compositeTripUnselected;
    public static final int departureCityTitle = R.string.departureCityTitle;
    public static final int economyClass = R.string.economyClass;
    public static final int firstClass = R.string.firstClass;
    /**
     * from and to are ids of their own, distinct from fromCityTitle, toCityTitle,
     * departureCityTitle and arrivalCityTitle, which makes six separate city-related texts.
     */
    public static final int from = R.string.from;
    public static final int fromCityTitle = R.string.fromCityTitle;
    public static final int passengerPrefix = R.string.passengerPrefix;
    public static final int passengersTitle = R.string.passengersTitle;
    public static final int removeTrip = R.string.removeTrip;
    public static final int search = R.string.search;
    public static final int to = R.string.to;
    public static final int toCityTitle = R.string.toCityTitle;
    public static final int zeroAge = R.string.zeroAge;
}
