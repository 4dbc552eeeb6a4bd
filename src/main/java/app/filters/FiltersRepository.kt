package app.filters

/** Named by app.di.module.OrderDependencies; its callers use no members. */
interface FiltersRepository
