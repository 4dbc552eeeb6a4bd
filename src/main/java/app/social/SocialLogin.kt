package app.social

/** Named by app.di.module.OrderDependencies; its callers use no members. */
interface SocialLogin
