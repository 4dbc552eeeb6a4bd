package app.meals

/** Named by app.di.module.OrderDependencies; its callers use no members. */
interface MealRepository
