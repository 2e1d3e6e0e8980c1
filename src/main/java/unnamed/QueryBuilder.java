package unnamed;

/**
 * Receiver of {@link SqlDatabase}'s query action. Nothing calls the query, so no member of it is known.
 */
public class QueryBuilder {
}
