/*
 * Names the services a railway carriage can offer, used as the services list of RailwayCarsJson.
 * Gson maps each constant to and from its own annotated lowercase string. It matches on those
 * strings, not on constant order. A string in that list that matches no constant comes back as a
 * null element.
 */
package ru.zenvinex.api.booking.model.railway

import com.google.gson.annotations.SerializedName

enum class CarriageUtilityJson {
    @SerializedName("bedclothes")
    BEDCLOTHES,

    @SerializedName("meal")
    MEAL,

    @SerializedName("wifi")
    WIFI,

    @SerializedName("tv")
    TV,

    @SerializedName("hygienic_kit")
    HYGIENIC_KIT,

    @SerializedName("press")
    PRESS,

    @SerializedName("air_conditioning")
    AIR_CONDITIONING,

    @SerializedName("bio_toilet")
    BIO_TOILET,

    @SerializedName("plaid")
    PLAID,

    @SerializedName("washbasin_in_compartment")
    WASHBASIN_IN_COMPARTMENT,

    @SerializedName("shower_room_in_compartment")
    SHOWER_ROOM_IN_COMPARTMENT,

    @SerializedName("hygienic_shower")
    HYGIENIC_SHOWER,

    @SerializedName("socket_220v")
    SOCKET_220V,

    @SerializedName("slippers")
    SLIPPERS,

    @SerializedName("pets_carriage")
    PETS_CARRIAGE,

    @SerializedName("places_for_passenger_with_baby")
    PLACES_FOR_PASSENGER_WITH_BABY,

    @SerializedName("transfer")
    TRANSFER,

    /**
     * Train-wide services such as restaurant, luggage and shower rooms sit in the same enum as
     * in-compartment ones.
     */
    @SerializedName("restaurant_car_or_buffet")
    RESTAURANT_CAR_OR_BUFFET,

    @SerializedName("luggage_compartment")
    LUGGAGE_COMPARTMENT,

    @SerializedName("shower_room_in_train")
    SHOWER_ROOM_IN_TRAIN,

    @SerializedName("safe")
    SAFE,

    @SerializedName("improved_services")
    IMPROVED_SERVICES,

    @SerializedName("high_comfort_waiting_room_services")
    HIGH_COMFORT_WAITING_ROOM_SERVICES,

    @SerializedName("infotainment_service")
    INFOTAINMENT_SERVICE,

    @SerializedName("hot_drink")
    HOT_DRINK,

    @SerializedName("usb_socket")
    USB_SOCKET,

    @SerializedName("excursion_service")
    EXCURSION_SERVICE,

    @SerializedName("panoramic_salon")
    PANORAMIC_SALON,

    /**
     * RailwayCarsJson also has a Boolean field under the same string, has_electronic_registration.
     */
    @SerializedName("has_electronic_registration")
    HAS_ELECTRONIC_REGISTRATION;
}
