package unnamed;

/**
 * Provides the successors of a node.
 *
 * @param <N> Node parameter type
 */
@fu0
@Note(
		"Implement with a lambda, or use GraphBuilder to build a Graph with the desired edges")
@hm
public interface SuccessorsFunction<N> {
	/**
	 * Returns the nodes which can be reached via an out-edge from {@code node}.
	 */
	Iterable<? extends N> successors(N node);
}
