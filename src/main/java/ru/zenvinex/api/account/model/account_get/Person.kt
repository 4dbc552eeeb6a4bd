package ru.zenvinex.api.account.model.account_get

/**
 * A person as passenger documents name them; every field may be missing.
 */
interface Person {
    val gender: String?
    val firstName: String?
    val lastName: String?
    val middleName: String?
    val birthday: String?
}
