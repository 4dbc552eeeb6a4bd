/*
 * Gives TreeTraversal a node's children from NodeChildren.children; it holds no state, so the
 * single INSTANCE can be shared.
 */
package app.tree;

import app.nodes.ParentNode;
import app.traversal.TreeTraversal;

class NodeChildrenMapper implements TreeTraversal.ChildrenMapper {
    public static final NodeChildrenMapper INSTANCE = new NodeChildrenMapper();

    public NodeChildrenMapper() {
    }

    @Override
    public Iterable mapChildren(Object node) {
        // Any node that is not a ParentNode throws ClassCastException.
        return NodeChildren.children((ParentNode) node);
    }
}
