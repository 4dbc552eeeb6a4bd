package reviews

/** Records that the user has reviewed the app; RateAppViewModel runs it on a positive rate. */
interface ReviewRepository {
    operator fun invoke()
}
