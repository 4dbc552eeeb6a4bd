/*
 * Gives brand.GetBrandUseCase a short name inside the app.brand package.
 */
package app.brand

typealias GetBrandUseCase = brand.GetBrandUseCase
