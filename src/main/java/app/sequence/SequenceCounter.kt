package app.sequence

class SequenceCounter {
    private var counter = 0

    fun inc(): Int {
        // Returns the value before the increment, so the first call gives 0.
        return counter++
    }
}
