package app.accountlinks

/** What MainDependencies hands out under this name; its users call no members of it. */
interface AccountLinksNavigator
