package profile

/**
 * Поля профиля пользователя
 */
internal enum class ProfileField {
    /**
     * Declaration order sets each ordinal, so reordering changes ordinal values.
     */
    Birthdate,
    Description,
    Uploader
}
