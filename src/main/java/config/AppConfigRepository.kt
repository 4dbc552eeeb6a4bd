package config

/** The app configuration repository under the name the search and checkout modules import. */
typealias AppConfigRepository = api.contract.AppConfiguration2
