package banner

import we.o_2

/**
 * Invoked with no arguments; yields the banner visibility flag.
 */
interface BannerVisibilityAction : Function0<o_2<Boolean>>
