package unnamed;

import com.google.common.annotations.Beta;
import com.google.errorprone.annotations.DoNotMock;

/**
 * Provides the successors of a node.
 *
 * @param <N> Node parameter type
 */
@Beta
@DoNotMock(
		"Implement with a lambda, or use GraphBuilder to build a Graph with the desired edges")
public interface SuccessorsFunction<N> {
	/**
	 * Returns the nodes which can be reached via an out-edge from {@code node}.
	 */
	Iterable<? extends N> successors(N node);
}
