package banner

import we.b_2

/**
 * Invoked with no arguments to dismiss the banner.
 */
interface DismissBannerAction : Function0<b_2>
