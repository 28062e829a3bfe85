// Stand-in for the SQLite support library's SupportSQLiteQuery.
package sqlquery;

import sqlprogram.ArgumentBinder;

/**
 * Only bindTo here; SupportSQLiteQuery also declares getSql() and getArgCount().
 */
public interface BindableQuery {
    void bindTo(ArgumentBinder statement);
}
