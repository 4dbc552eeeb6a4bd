package formatting

/** Hides a document number in lists: every character but the last four becomes '*'. */
object PassportMasker {
    fun mask(document: String): String = "*".repeat((document.length - 4).coerceAtLeast(0)) + document.takeLast(4)
}
