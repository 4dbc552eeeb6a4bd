/*
 * Settings holder whose single flag switches bedding prepick on or off.
 */
package bedding.prepick

class BeddingPrepickConfig(
    val isBeddingPrepickEnabled: Boolean,
)
