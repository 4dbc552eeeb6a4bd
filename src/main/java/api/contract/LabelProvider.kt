/*
 * Exposes a list of labels and a list of notes to implementers.
 */
package api.contract

interface LabelProvider {
    val labels: List<String>
    val notes: List<String>
}
