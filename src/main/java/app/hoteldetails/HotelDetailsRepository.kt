package app.hoteldetails

/** Named by app.di.module.OrderDependencies; its callers use no members. */
interface HotelDetailsRepository
