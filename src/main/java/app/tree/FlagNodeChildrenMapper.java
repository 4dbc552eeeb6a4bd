/*
 * Gives TreeTraversal a node's children through NodeChildren.filteredChildren, passing the enabled
 * flag fixed at construction.
 */
package app.tree;

import app.nodes.TreeNode;
import app.traversal.TreeTraversal;

class FlagNodeChildrenMapper implements TreeTraversal.ChildrenMapper {
    private final boolean enabled;

    public FlagNodeChildrenMapper(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public Iterable mapChildren(Object node) {
        // The cast means a node that is not a TreeNode throws ClassCastException.
        return NodeChildren.filteredChildren(this.enabled, (TreeNode) node);
    }
}
