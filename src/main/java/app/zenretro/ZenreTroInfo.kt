package app.zenretro

import app.info.content.ZenreTroContent
import app.info.content.ZenreTroFaresTypeContent

/** The "general.priority_support.json" text: header items and, optionally, the fares by transport. */
class ZenreTroInfo(
    val header: List<ZenreTroContent>?,
    val fares: ZenreTroFaresTypeContent?,
)

/** Priority-support texts by key: the parsed JSON ones and the plain "about" ones. */
class ZenreTroResult(
    val priorityTips: Map<String, ZenreTroInfo>,
    val priorityAbout: Map<String, String>,
)
