package app.cyrovia

/** Named by app.di.module.OrderDependencies; its callers use no members. */
interface CyroviaInteractor
