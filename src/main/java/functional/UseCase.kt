package functional

/** One action of the app's domain: takes [P], answers [R]. */
interface UseCase<in P, out R> {
    operator fun invoke(param: P): R
}
