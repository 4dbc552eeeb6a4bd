package app.tracking

/**
 * Атрибуция рекламы
 * @property adService сервис/источник рекламы
 * @property adMediaSource медиа-источник рекламы
 * @property adCampaign рекламная кампания
 */
class AdAttribution(
    val adService: String,
    val adMediaSource: String?,
    val adCampaign: String?
)
