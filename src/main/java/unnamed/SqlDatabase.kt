/*
 * Declares row operations on named tables, with values as ContentValues and filters as where
 * clauses plus argument strings.
 */
package unnamed

import android.content.ContentValues

public interface SqlDatabase {
    public fun insert(table: String, nullColumnHack: String?, values: ContentValues?)
    /**
     * Only update declares a return value, an Int; the other operations return Unit.
     */
    public fun update(
        table: String,
        values: ContentValues,
        whereClause: String?,
        whereArgs: Array<String>?
    ): Int

    public fun delete(table: String, whereClause: String?, whereArgs: Array<String>?)

    public fun insertOrThrow(table: String, nullColumnHack: String?, values: ContentValues?)

    /**
     * Every clause parameter defaults to null, so callers pass only what they need; the trailing
     * action takes a QueryBuilder receiver.
     */
    public fun query(
        table: String,
        columns: Array<String>? = null,
        whereClause: String? = null,
        whereArgs: Array<String>? = null,
        groupBy: String? = null,
        having: String? = null,
        orderBy: String? = null,
        limit: String? = null,
        action: QueryBuilder.() -> Unit
    )
}
