package app.core

/**
 * Элемент, идентифицируемый по [id].
 */
interface DelegateItem<Key> {

    val id: Key
}
