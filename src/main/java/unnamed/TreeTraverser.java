package unnamed;

import com.google.common.annotations.Beta;
import com.google.common.annotations.GwtCompatible;
import com.google.common.base.Function;
import com.google.common.base.Preconditions;
import com.google.common.collect.AbstractIterator;
import com.google.common.collect.FluentIterable;
import com.google.common.collect.Iterables;
import com.google.common.collect.Iterators;
import com.google.common.collect.PeekingIterator;
import com.google.common.collect.UnmodifiableIterator;
import javax.annotation.CheckForNull;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Iterator;
import java.util.Queue;

/**
 * Views elements of a type {@code T} as nodes in a tree, and provides methods to traverse the trees
 * induced by this traverser in pre-order (parents first), post-order (children first)
 * or breadth-first (level by level).
 */
@Beta
@Deprecated
@GwtCompatible
public abstract class TreeTraverser<T> {

    /**
     * Creates a {@link TreeTraverser} instance that finds the child nodes of a node with the
     * given function.
     */
    @Deprecated
    public static <T> TreeTraverser<T> fromFunction(
            Function<T, ? extends Iterable<T>> function) {
        Preconditions.checkNotNull(function);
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
    public final FluentIterable<T> preOrderTraversal(T root) {
        Preconditions.checkNotNull(root);
        return new FluentIterable<T>() {
            @Override
            public UnmodifiableIterator<T> iterator() {
                return preOrderIterator(root);
            }
        };
    }

    UnmodifiableIterator<T> preOrderIterator(T root) {
        return new PreOrderIterator(root);
    }

    private final class PreOrderIterator extends UnmodifiableIterator<T> {

        private final Deque<Iterator<T>> stack;

        PreOrderIterator(T root) {
            this.stack = new ArrayDeque<>();
            this.stack.addLast(Iterators.singletonIterator(Preconditions.checkNotNull(root)));
        }

        @Override
        public boolean hasNext() {
            return !stack.isEmpty();
        }

        @Override
        public T next() {
            Iterator<T> itr = stack.getLast(); // throws NSEE if empty
            T result = Preconditions.checkNotNull(itr.next());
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
    public final FluentIterable<T> breadthFirstTraversal(T root) {
        Preconditions.checkNotNull(root);
        return new FluentIterable<T>() {
            @Override
            public UnmodifiableIterator<T> iterator() {
                return new BreadthFirstIterator(root);
            }
        };
    }

    private final class BreadthFirstIterator extends UnmodifiableIterator<T>
            implements PeekingIterator<T> {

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
            Iterables.addAll(queue, children(result));
            return result;
        }
    }

    /**
     * Returns a view of the tree rooted at {@code root} whose iterator visits children before
     * their parents.
     */
    @Deprecated
    public final FluentIterable<T> postOrderTraversal(T root) {
        Preconditions.checkNotNull(root);
        return new FluentIterable<T>() {
            @Override
            public UnmodifiableIterator<T> iterator() {
                return postOrderIterator(root);
            }
        };
    }

    UnmodifiableIterator<T> postOrderIterator(T root) {
        return new PostOrderIterator(root);
    }

    private final class PostOrderIterator extends AbstractIterator<T> {

        private final ArrayDeque<PostOrderNode<T>> stack;

        PostOrderIterator(T root) {
            this.stack = new ArrayDeque<>();
            stack.addLast(makeNode(root));
        }

        @Override
        @CheckForNull
        protected T computeNext() {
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
            return endOfData();
        }

        private PostOrderNode<T> makeNode(T root) {
            return new PostOrderNode<>(root, children(root).iterator());
        }
    }

    private static final class PostOrderNode<T> {
        final T root;
        final Iterator<T> childIterator;

        PostOrderNode(T root, Iterator<T> childIterator) {
            this.root = Preconditions.checkNotNull(root);
            this.childIterator = Preconditions.checkNotNull(childIterator);
        }
    }
}
