package app.lists.ui

import ru.zenvinex.core.main.utils.cast

/**
 * One shared instance serves every action type, because the lambda never reads its argument.
 */
private val noOpAction: (Nothing) -> Unit = {}

/**
 * The cast is needed because (Nothing) -> Unit is a supertype of (A) -> Unit.
 */
fun <A> defaultAction(): (A) -> Unit = noOpAction.cast()

/** The action above, for callers that name it through DefaultActions. */
object DefaultActions {
    fun <A> defaultAction(): (A) -> Unit = app.lists.ui.defaultAction()
    fun <A> noAction(): (A) -> Unit = app.lists.ui.defaultAction()
    fun <A> create(): (A) -> Unit = app.lists.ui.defaultAction()
}
