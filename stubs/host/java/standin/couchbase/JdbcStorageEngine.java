// Host stand-in: Couchbase Lite 1.4.1's SQLite storage engine over org.xerial sqlite-jdbc, for tests on
// the JVM (x86_64 and aarch64), where CBL's own JNI engine does not load. Not part of the app.
package standin.couchbase;

import com.couchbase.lite.internal.database.ContentValues;
import com.couchbase.lite.storage.Cursor;
import com.couchbase.lite.storage.SQLException;
import com.couchbase.lite.storage.SQLiteStorageEngine;
import com.couchbase.lite.support.security.SymmetricKey;

import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

import org.sqlite.Collation;
import org.sqlite.SQLiteConfig;

/**
 * One connection behind one lock, as Android's primary connection: a transaction holds the lock from
 * beginTransaction to its endTransaction, and nests as Android's do (any level not marked successful
 * rolls the whole transaction back). Query results are read into memory.
 */
public class JdbcStorageEngine implements SQLiteStorageEngine {
    private final ReentrantLock lock = new ReentrantLock();
    private Connection connection;
    private int depth;
    private boolean marked, failed;

    private interface Work<T> {
        T run() throws java.sql.SQLException;
    }

    private <T> T locked(Work<T> work) {
        lock.lock();
        try {
            return work.run();
        } catch (java.sql.SQLException e) {
            throw new SQLException(e.getErrorCode() & 0xff, e);
        } finally {
            lock.unlock();
        }
    }

    private boolean run(String sql) throws java.sql.SQLException {
        try (Statement statement = connection.createStatement()) {
            return statement.execute(sql);
        }
    }

    private PreparedStatement prepare(String sql, Object[] args) throws java.sql.SQLException {
        PreparedStatement statement = connection.prepareStatement(sql);
        for (int i = 0; args != null && i < args.length; i++) statement.setObject(i + 1, args[i]);
        return statement;
    }

    @Override
    public boolean open(String path, SymmetricKey encryptionKey) throws SQLException {
        // Any non-null key is refused with SQLITE_ENCRYPTION_NOTAVAILABLE, and supportEncryption
        // answers false, so this engine opens only unencrypted databases.
        if (encryptionKey != null) throw new SQLException(SQLException.SQLITE_ENCRYPTION_NOTAVAILABLE, "no encryption");
        return locked(() -> {
            SQLiteConfig config = new SQLiteConfig();
            config.setBusyTimeout(10000);
            connection = config.createConnection("jdbc:sqlite:" + path);
            Collation.create(connection, "REVID", new Collation() {
                @Override
                protected int xCompare(String a, String b) {
                    return compareRevIds(a, b);
                }
            });
            return true;
        });
    }

    /** Generation as a number first, then the digest as text; a malformed id compares as text. */
    static int compareRevIds(String a, String b) {
        int da = a.indexOf('-'), db = b.indexOf('-');
        if (da < 1 || db < 1 || da > 8 || db > 8 || !a.substring(0, da).chars().allMatch(Character::isDigit)
                || !b.substring(0, db).chars().allMatch(Character::isDigit)) return a.compareTo(b);
        int generations = Long.compare(Long.parseLong(a.substring(0, da)), Long.parseLong(b.substring(0, db)));
        return generations != 0 ? generations : a.substring(da + 1).compareTo(b.substring(db + 1));
    }

    @Override
    public int getVersion() {
        Cursor cursor = rawQuery("PRAGMA user_version", null);
        cursor.moveToNext();
        return cursor.getInt(0);
    }

    @Override
    public void setVersion(int version) {
        execSQL("PRAGMA user_version = " + version);
    }

    @Override
    public boolean isOpen() {
        return connection != null;
    }

    @Override
    public void beginTransaction() {
        lock.lock();
        try {
            if (depth == 0) {
                locked(() -> run("BEGIN IMMEDIATE"));
                failed = false;
            }
            depth++;
            marked = false;
        } catch (RuntimeException e) {
            lock.unlock();
            throw e;
        }
    }

    @Override
    public void setTransactionSuccessful() {
        marked = true;
    }

    @Override
    public void endTransaction() {
        try {
            failed |= !marked;
            marked = false;
            if (--depth == 0) locked(() -> run(failed ? "ROLLBACK" : "COMMIT"));
        } finally {
            lock.unlock();
        }
    }

    @Override
    public void execSQL(String sql) throws SQLException {
        locked(() -> run(sql));
    }

    @Override
    public void execSQL(String sql, Object[] args) throws SQLException {
        locked(() -> {
            try (PreparedStatement statement = prepare(sql, args)) {
                return statement.execute();
            }
        });
    }

    @Override
    public Cursor rawQuery(String sql, String[] args) {
        // Every row is copied into memory before the cursor is returned, so the whole result set
        // is held at once, where an Android SQLite cursor fills a window of rows as it moves.
        return locked(() -> {
            List<Object[]> rows = new ArrayList<>();
            try (PreparedStatement statement = prepare(sql, args)) {
                if (statement.execute()) {
                    ResultSet results = statement.getResultSet();
                    int columns = results.getMetaData().getColumnCount();
                    while (results.next()) {
                        Object[] row = new Object[columns];
                        for (int i = 0; i < columns; i++) row[i] = results.getObject(i + 1);
                        rows.add(row);
                    }
                }
            }
            return new RowCursor(rows);
        });
    }

    @Override
    public long insert(String table, String nullColumnHack, ContentValues values) {
        try {
            return insertOrThrow(table, nullColumnHack, values);
        } catch (SQLException e) {
            return -1;
        }
    }

    @Override
    public long insertOrThrow(String table, String nullColumnHack, ContentValues values) throws SQLException {
        return insertWithOnConflict(table, nullColumnHack, values, CONFLICT_NONE);
    }

    @Override
    public long insertWithOnConflict(String table, String nullColumnHack, ContentValues values, int conflict) {
        String or = conflict == CONFLICT_IGNORE ? " OR IGNORE" : conflict == CONFLICT_REPLACE ? " OR REPLACE" : "";
        List<String> columns = new ArrayList<>(values.keySet());
        List<Object> args = new ArrayList<>();
        for (String column : columns) args.add(values.get(column));
        if (columns.isEmpty()) columns.add(nullColumnHack);
        String marks = String.join(",", args.isEmpty() ? List.of("NULL") : Collections.nCopies(args.size(), "?"));
        String sql = "INSERT" + or + " INTO " + table + " (" + String.join(",", columns) + ") VALUES (" + marks + ")";
        return locked(() -> {
            try (PreparedStatement statement = prepare(sql, args.toArray())) {
                if (statement.executeUpdate() == 0) return -1L;
            }
            try (Statement statement = connection.createStatement();
                 ResultSet id = statement.executeQuery("SELECT last_insert_rowid()")) {
                id.next();
                return id.getLong(1);
            }
        });
    }

    @Override
    public int update(String table, ContentValues values, String whereClause, String[] whereArgs) {
        List<String> sets = new ArrayList<>();
        List<Object> args = new ArrayList<>();
        for (String column : values.keySet()) {
            sets.add(column + "=?");
            args.add(values.get(column));
        }
        if (whereArgs != null) args.addAll(Arrays.asList(whereArgs));
        return change("UPDATE " + table + " SET " + String.join(",", sets), whereClause, args.toArray());
    }

    @Override
    public int delete(String table, String whereClause, String[] whereArgs) {
        return change("DELETE FROM " + table, whereClause, whereArgs);
    }

    private int change(String sql, String whereClause, Object[] args) {
        String where = whereClause == null || whereClause.isEmpty() ? "" : " WHERE " + whereClause;
        return locked(() -> {
            try (PreparedStatement statement = prepare(sql + where, args)) {
                return statement.executeUpdate();
            }
        });
    }

    @Override
    public void close() {
        locked(() -> {
            if (connection != null) connection.close();
            connection = null;
            return null;
        });
    }

    @Override
    public boolean supportEncryption() {
        return false;
    }

    @Override
    public byte[] derivePBKDF2SHA256Key(String password, byte[] salt, int rounds) {
        try {
            return SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256")
                    .generateSecret(new PBEKeySpec(password.toCharArray(), salt, rounds, 256)).getEncoded();
        } catch (Exception e) {
            throw new SQLException(e);
        }
    }

    /** Rows read ahead, with Android's type conversions between columns. */
    private static class RowCursor implements Cursor {
        private final List<Object[]> rows;
        private int position = -1;

        RowCursor(List<Object[]> rows) {
            this.rows = rows;
        }

        private Object value(int column) {
            return rows.get(position)[column];
        }

        @Override
        public boolean moveToNext() {
            if (position < rows.size()) position++;
            return position < rows.size();
        }

        @Override
        public boolean isAfterLast() {
            return rows.isEmpty() || position >= rows.size();
        }

        @Override
        public String getString(int column) {
            Object value = value(column);
            return value instanceof byte[] ? new String((byte[]) value, StandardCharsets.UTF_8) : value == null ? null : value.toString();
        }

        @Override
        public int getInt(int column) {
            return (int) getLong(column);
        }

        @Override
        public long getLong(int column) {
            Object value = value(column);
            if (value instanceof Number) return ((Number) value).longValue();
            try {
                return value == null ? 0 : Long.parseLong(getString(column).trim());
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        @Override
        public byte[] getBlob(int column) {
            Object value = value(column);
            return value == null || value instanceof byte[] ? (byte[]) value : value.toString().getBytes(StandardCharsets.UTF_8);
        }

        @Override
        public boolean isNull(int column) {
            return value(column) == null;
        }

        /**
         * Closing does nothing here, since the rows are already in memory and rawQuery has closed
         * the statement; an Android cursor releases its window on close.
         */
        @Override
        public void close() {
        }
    }
}
