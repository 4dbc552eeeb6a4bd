package app.subscriptions2

import we.v_2

// ----------- Marketing News Check -----------
interface MarketingNewsSource {
    /**
     * Reports whether the user is subscribed to marketing news.
     */
    operator fun invoke(): v_2<Boolean>
}
