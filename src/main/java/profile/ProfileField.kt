package profile

/**
 * Поля профиля пользователя
 */
enum class ProfileField {
    /**
     * Declaration order sets each ordinal, so reordering changes ordinal values.
     */
    Birthdate,
    Description,
    Uploader
}
