package issuer

/** An iDEAL issuer bank in the selection list: its id (BIC) and name, and whether it is the chosen one. */
data class IssuerItem(val issuerId: String, val name: String) {
    var isSelected: Boolean = false
}
