package app.usecases

/** The localization component's texts use case; its callers use no members of it. */
interface LocalizationTextsUseCase
