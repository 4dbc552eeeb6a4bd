package icons

/** The holder the app's Compose icons (app.icons.*) extend; callers read them as AppIcons.Name. */
typealias AppIcons = app.common.holder.SharedHolder
