/*
 * Lets an implementer expose a mutable, nullable PromoCodeInfo as route.
 */
package help.route

import app.promocode.PromoCodeInfo

interface RouteHolder {
    var route: PromoCodeInfo?
}
