/*
 * Declares ServiceModuleB as an empty final class with no members.
 */
package app.feature.di;

public final class ServiceModuleB {}
