/*
 * Declares a self-typed builder interface with no members.
 */
package builders

interface Builder<M : Builder<M>> {
}
