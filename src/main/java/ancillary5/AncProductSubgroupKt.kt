package ancillary5

/**
 * Inline wrapper over a raw string, keeping subgroup values apart from other strings.
 */
@JvmInline
value class AncProductSubgroup(val type: String)
