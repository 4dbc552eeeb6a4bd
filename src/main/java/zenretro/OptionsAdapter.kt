/*
 * Lists ZenreTroContent option rows through the argument-less delegate factory.
 */
package zenretro

import app.core.DelegateItem
import app.lists.ui.ListDelegateAdapter

class OptionsAdapter : ListDelegateAdapter<DelegateItem<*>>(createDelegates())
