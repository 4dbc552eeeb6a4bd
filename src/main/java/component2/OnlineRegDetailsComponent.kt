package component2

/** The online-registration details screen names its component by this name. */
internal typealias OnlineRegDetailsComponent = ComponentFactory
