package app.onboarding

/** Named by app.di.module.OrderDependencies; its callers use no members. */
interface OnboardingRepository
