/*
 * Adds a factory that builds a ValidatorComponent from the dependencies and returns its rules.
 */
package app.insurance.di

import searchhistory.SearchHistory
import at0.ValidatorComponent

fun SearchHistory.Companion.createInsuranceComponent(deps: InsuranceDependencies): SearchHistory =
    ValidatorComponent.create(deps).rules
