package unnamed;

import android.database.sqlite.SQLiteDatabase;

/** What AppStore.put does when a row with the same id exists. */
public enum ConflictPolicy {
    Replace(SQLiteDatabase.CONFLICT_REPLACE);

    final int sqliteAlgorithm;

    ConflictPolicy(int sqliteAlgorithm) {
        this.sqliteAlgorithm = sqliteAlgorithm;
    }
}
