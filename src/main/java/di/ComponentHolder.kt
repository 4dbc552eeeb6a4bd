package di

/**
 * Marks what hands out dependency sets (the application, an activity, a parent fragment);
 * callers cast it to the provider interface they need.
 */
interface ComponentHolder
