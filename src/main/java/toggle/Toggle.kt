package toggle

/** A two-way switch's state, as ToggleMapper makes it from a Boolean. */
enum class Toggle { On, Off }
