package app.fontscale

/**
 * Converts font sizes between sp and dp for one font scale.
 */
interface ScaleConverter {
    fun toSp(dp: Float): Float

    fun toDp(sp: Float): Float
}
