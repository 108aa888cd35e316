package com.alipay.deviceid.module.support;

import android.database.Cursor;

import androidx.annotation.RestrictTo;
import androidx.sqlite.db.SupportSQLiteDatabase;

/** A data class for a view. */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
public final class ViewInfo {
    /** The view name. */
    public final String name;
    /** The SQL query that defines the view. */
    public final String sql;

    /**
     * Constructor.
     *
     * @param name The view name.
     * @param sql The SQL query that defines the view.
     */
    public ViewInfo(String name, String sql) {
        this.name = name;
        this.sql = sql;
    }

    /**
     * Reads the information about a view.
     *
     * @param database The database.
     * @param viewName The view name.
     *
     * @return A {@link ViewInfo} containing the view information.
     */
    public static ViewInfo queryViewInfo(SupportSQLiteDatabase database, String viewName) {
        // Quotes are doubled so the name cannot leave the SQL string literal.
        final String escapedName = viewName == null ? null : viewName.replace("'", "''");
        // A null viewName is concatenated as the text null, so it matches only a view literally
        // named null.
        final String query = "SELECT name, sql FROM sqlite_master WHERE type = 'view' AND name = '"
                + escapedName + "'";
        Cursor cursor = database.query(query);
        try {
            if (cursor.moveToFirst()) {
                return new ViewInfo(cursor.getString(0), cursor.getString(1));
            } else {
                // When no row matches, the result keeps the requested name and has a null sql. A
                // null sql therefore means the view was not found.
                return new ViewInfo(viewName, null);
            }
        } finally {
            // Runs on both return paths, so the cursor is always closed.
            cursor.close();
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ViewInfo)) return false;

        ViewInfo viewInfo = (ViewInfo) o;

        // Both fields are compared null-safely. hashCode uses the same two fields, keeping equal
        // objects' hashes equal.
        if (name != null ? !name.equals(viewInfo.name) : viewInfo.name != null) return false;
        return sql != null ? sql.equals(viewInfo.sql) : viewInfo.sql == null;
    }

    @Override
    public int hashCode() {
        int result = name != null ? name.hashCode() : 0;
        // With name hash h and a null sql, the result is 31 * h.
        result = 31 * result + (sql != null ? sql.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "ViewInfo{"
                + "name='" + name + '\''
                + ", sql='" + sql + '\''
                + '}';
    }
}
