package unnamed;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Iterator;
import java.util.Queue;

/**
 * Views elements of a type {@code T} as nodes in a tree, and provides methods to traverse the trees
 * induced by this traverser in pre-order (parents first), post-order (children first)
 * or breadth-first (level by level).
 */
@cu0
@Deprecated
@hm
@ur1
public abstract class TreeTraverser<T> {

    /**
     * Creates a {@link TreeTraverser} instance that finds the child nodes of a node with the
     * given function.
     */
    @Deprecated
    public static <T> TreeTraverser<T> fromFunction(
            km1<T, ? extends Iterable<T>> function) {
        x54.t(function);
        return new TreeTraverser<T>() {
            @Override
            public Iterable<T> children(T root) {
                return function.apply(root);
            }
        };
    }

    /**
     * Returns the children of the specified node.  Must not contain null.
     */
    public abstract Iterable<T> children(T root);

    /**
     * Returns a view of the tree rooted at {@code root} whose iterator visits parents before
     * their children.
     */
    @Deprecated
    public final xh1<T> preOrderTraversal(T root) {
        x54.t(root);
        return new xh1<T>() {
            @Override
            public xt5<T> iterator() {
                return preOrderIterator(root);
            }
        };
    }

    xt5<T> preOrderIterator(T root) {
        return new PreOrderIterator(root);
    }

    private final class PreOrderIterator extends xt5<T> {

        private final Deque<Iterator<T>> stack;

        PreOrderIterator(T root) {
            this.stack = new ArrayDeque<>();
            this.stack.addLast(gg2.N(x54.t(root)));
        }

        @Override
        public boolean hasNext() {
            return !stack.isEmpty();
        }

        @Override
        public T next() {
            Iterator<T> itr = stack.getLast(); // throws NSEE if empty
            T result = x54.t(itr.next());
            if (!itr.hasNext()) {
                stack.removeLast();
            }
            Iterator<T> childItr = children(result).iterator();
            if (childItr.hasNext()) {
                stack.addLast(childItr);
            }
            return result;
        }
    }

    /**
     * Returns a view of the tree rooted at {@code root} whose iterator visits the nodes
     * level by level.
     */
    @Deprecated
    public final xh1<T> breadthFirstTraversal(T root) {
        x54.t(root);
        return new xh1<T>() {
            @Override
            public xt5<T> iterator() {
                return new BreadthFirstIterator(root);
            }
        };
    }

    private final class BreadthFirstIterator extends xt5<T>
            implements y14<T> {

        private final Queue<T> queue;

        BreadthFirstIterator(T root) {
            this.queue = new ArrayDeque<>();
            queue.add(root);
        }

        @Override
        public boolean hasNext() {
            return !queue.isEmpty();
        }

        @Override
        public T peek() {
            return queue.element();
        }

        @Override
        public T next() {
            T result = queue.remove();
            fg2.O0O0O0O(queue, children(result));
            return result;
        }
    }

    /**
     * Returns a view of the tree rooted at {@code root} whose iterator visits children before
     * their parents.
     */
    @Deprecated
    public final xh1<T> postOrderTraversal(T root) {
        x54.t(root);
        return new xh1<T>() {
            @Override
            public xt5<T> iterator() {
                return postOrderIterator(root);
            }
        };
    }

    xt5<T> postOrderIterator(T root) {
        return new PostOrderIterator(root);
    }

    private final class PostOrderIterator extends l0<T> {

        private final ArrayDeque<PostOrderNode<T>> stack;

        PostOrderIterator(T root) {
            this.stack = new ArrayDeque<>();
            stack.addLast(makeNode(root));
        }

        @Override
        @a00
        protected T O0O0O0O() {
            while (!stack.isEmpty()) {
                PostOrderNode<T> top = stack.getLast();
                if (top.childIterator.hasNext()) {
                    T child = top.childIterator.next();
                    stack.addLast(makeNode(child));
                } else {
                    stack.removeLast();
                    return top.root;
                }
            }
            return O0O0O0O00();
        }

        private PostOrderNode<T> makeNode(T root) {
            return new PostOrderNode<>(root, children(root).iterator());
        }
    }

    private static final class PostOrderNode<T> {
        final T root;
        final Iterator<T> childIterator;

        PostOrderNode(T root, Iterator<T> childIterator) {
            this.root = x54.t(root);
            this.childIterator = x54.t(childIterator);
        }
    }
}
