package app.email.validation

/** A rule an e-mail address breaks (see EmailRule). */
interface EmailValidationRule
