package app.seatmap

/** Named by app.di.module.OrderDependencies; its callers use no members. */
interface SeatMapService
