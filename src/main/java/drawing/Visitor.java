/*
 * connect receives nodes, a slot index and a link list; accept receives an item with its
 * BaseAnimation.
 */
package drawing;

import java.util.List;

import app.keyframe.BaseAnimation;

public interface Visitor {
    void connect(Node producer, int inputSlot, List<Node> links, Node next);

    <T> void accept(T item, BaseAnimation<T> impl);
}
