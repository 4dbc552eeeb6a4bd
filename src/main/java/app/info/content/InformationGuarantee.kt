/*
 * Groups a main title and description with exactly three InformationAdditionalBlock values into
 * one value object. Equality checks each string and each block in turn, and the hash folds all
 * five fields with the factor 31.
 */
package app.info.content

class InformationGuarantee(
    val mainTitle: String,
    val mainDescription: String,
    val blockOne: InformationAdditionalBlock,
    val blockTwo: InformationAdditionalBlock,
    val blockThree: InformationAdditionalBlock
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InformationGuarantee) return false

        if (mainTitle != other.mainTitle) return false
        if (mainDescription != other.mainDescription) return false
        // Nested blocks are compared through their own equals, which checks both title and
        // description.
        if (blockOne != other.blockOne) return false
        if (blockTwo != other.blockTwo) return false
        if (blockThree != other.blockThree) return false

        return true
    }

    override fun hashCode(): Int {
        var result = mainTitle.hashCode()
        result = 31 * result + mainDescription.hashCode()
        result = 31 * result + blockOne.hashCode()
        result = 31 * result + blockTwo.hashCode()
        result = 31 * result + blockThree.hashCode()
        return result
    }

    override fun toString(): String {
        return "InformationGuarantee(mainTitle=$mainTitle, mainDescription=$mainDescription, " +
                "blockOne=$blockOne, blockTwo=$blockTwo, blockThree=$blockThree)"
    }
}
