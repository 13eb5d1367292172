/*
 * Runs one prepared SQL statement against the SQLiteConnection given to invoke and turns the
 * outcome into a value chosen by kind. Every branch prepares query, binds id at position 1, binds
 * the entries of args after it, steps, and closes the statement in a finally block so it is
 * released on success and on failure. Write-style kinds step once and return Unit.INSTANCE, count
 * kinds return an Integer, and the rest collect one object per row into an ArrayList. Row readers
 * use either fixed column positions or indices obtained once per call by passing column names to
 * mh8.d. Any throwable leaves invoke unchanged through rethrow.
 */
package unnamed;

import androidx.sqlite.SQLiteStatement;
import androidx.sqlite.SQLiteConnection;
import kotlin.Unit;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Runs one prepared statement against a SQLiteConnection receiver; kind decides how parameters are bound and
 * how rows become results. Parameter 1 always gets id, and args fill the following positions in
 * list order.
 */
public final class QueryTask implements Invokable {
    /**
     * Selects the branch in invoke: 0 through 21 have their own case, and any other value,
     * including a negative byte, falls to default, which steps once and returns Unit.INSTANCE.
     * Result types by kind are Integer for 15 and 19, an ArrayList for 1, 6, 8 through 13, 16, 17,
     * 18, 20 and 21, and Unit.INSTANCE for the rest.
     */
    public final byte kind;
    /**
     * SQL text that is prepared again on every invoke call; its placeholders are expected in the
     * order this class binds them: id first, then the args, with an extra fixed value before the
     * args for kind 19.
     */
    public final String query;
    /**
     * Bound with bindLong at position 1 in every branch.
     */
    public final long id;
    /**
     * Element types must match the branch: Number for kinds 2, 8 and 9, whose values go through
     * bindLong, and String for all the others. A wrong type surfaces from invoke as
     * ClassCastException, a null list fails when iterator() is called, and an empty list binds
     * only id, plus the fixed 1 for kind 19.
     */
    public final List args;

    /**
     * Stores args by reference, so changes made to the list before invoke runs change what gets
     * bound.
     */
    public QueryTask(String query, long id, List args, Object marker, byte kind) {
        this.kind = kind;
        this.query = query;
        this.id = id;
        this.args = args;
    }

    public QueryTask(String query, long id, List args, byte kind) {
        this.kind = kind;
        this.query = query;
        this.id = id;
        this.args = args;
    }

    /**
     * Serves kind 13. Reads twelve columns by fixed position into a SeriesSummary: text at 0 to 4,
     * int at 5, nullable int at 6, int at 7, nullable text at 8, a flag at 9, nullable int at 10
     * and nullable long at 11. The query's select list must therefore keep exactly this order.
     */
    private Object loadChannelRows(Object instance) throws Exception {
        long id = this.id;
        List bindArgs = this.args;
        SQLiteConnection db = (SQLiteConnection) instance;
        SQLiteStatement c = db.prepare(this.query);
        try {
            c.bindLong(1, id);
            int idx = 2;
            Iterator<String> it = bindArgs.iterator();
            while (it.hasNext()) {
                c.bindText(idx++, it.next());
            }
            ArrayList result = new ArrayList();
            while (c.step()) {
                String col2 = c.getText(0);
                String col3 = c.getText(1);
                String col4 = c.getText(2);
                String col5 = c.getText(3);
                String col6 = c.getText(4);
                // The (int) cast keeps only the low 32 bits of the 64-bit column value; 4294967297
                // would become 1, so values outside the int range do not survive.
                int col7 = (int) c.getLong(5);
                Integer col8 = null;
                // Checking isNull first keeps SQL NULL as a Java null, where getLong alone would
                // report NULL as 0 under SQLite's conversion rules.
                if (!c.isNull(6)) {
                    col8 = Integer.valueOf((int) c.getLong(6));
                }
                int col9 = (int) c.getLong(7);
                String col10 = null;
                if (!c.isNull(8)) {
                    col10 = c.getText(8);
                }
                // Any nonzero integer counts as true, so a stored 2 reads as true, the same as 1.
                boolean col11 = (int) c.getLong(9) != 0;
                Integer col12 = null;
                if (!c.isNull(10)) {
                    col12 = Integer.valueOf((int) c.getLong(10));
                }
                Long col13 = null;
                if (!c.isNull(11)) {
                    col13 = Long.valueOf(c.getLong(11));
                }
                result.add(new SeriesSummary(col2, col3, col4, col5, col6, col7, col8, col9, col10, col11, col12, col13));
            }
            return result;
        } finally {
            // Closing in finally releases the statement even when a bind, step or read throws; the
            // same pattern recurs in every branch below.
            c.close();
        }
    }

    /**
     * Serves kind 16: each row yields a TabCount from text column 0 and column 1 truncated to int,
     * and no matching rows gives an empty list rather than null.
     */
    private Object loadNameCounts(Object instance) throws Exception {
        long id = this.id;
        List bindArgs = this.args;
        SQLiteConnection db = (SQLiteConnection) instance;
        SQLiteStatement c = db.prepare(this.query);
        try {
            c.bindLong(1, id);
            int idx = 2;
            Iterator<String> it = bindArgs.iterator();
            while (it.hasNext()) {
                c.bindText(idx++, it.next());
            }
            ArrayList result = new ArrayList();
            while (c.step()) {
                String name = c.getText(0);
                int count = (int) c.getLong(1);
                result.add(new TabCount(name, count));
            }
            return result;
        } finally {
            c.close();
        }
    }

    /**
     * Serves kind 17 with the same binding and TabCount mapping as loadNameCounts, so any
     * difference between kinds 16 and 17 lies only in the query text.
     */
    private Object loadNameCountsAlt(Object instance) throws Exception {
        long id = this.id;
        List bindArgs = this.args;
        SQLiteConnection db = (SQLiteConnection) instance;
        SQLiteStatement c = db.prepare(this.query);
        try {
            c.bindLong(1, id);
            int idx = 2;
            Iterator<String> it = bindArgs.iterator();
            while (it.hasNext()) {
                c.bindText(idx++, it.next());
            }
            ArrayList result = new ArrayList();
            while (c.step()) {
                String name = c.getText(0);
                int count = (int) c.getLong(1);
                result.add(new TabCount(name, count));
            }
            return result;
        } finally {
            c.close();
        }
    }

    /**
     * Serves kind 18: column 0 is text and columns 1 and 2 are ints, and KeyRangeRecord takes the
     * two ints first and the text last.
     */
    private Object loadSeasonRows(Object instance) throws Exception {
        long id = this.id;
        List bindArgs = this.args;
        SQLiteConnection db = (SQLiteConnection) instance;
        SQLiteStatement c = db.prepare(this.query);
        try {
            c.bindLong(1, id);
            int idx = 2;
            Iterator<String> it = bindArgs.iterator();
            while (it.hasNext()) {
                c.bindText(idx++, it.next());
            }
            ArrayList result = new ArrayList();
            while (c.step()) {
                String col2 = c.getText(0);
                int col3 = (int) c.getLong(1);
                int col4 = (int) c.getLong(2);
                result.add(new KeyRangeRecord(col3, col4, col2));
            }
            return result;
        } finally {
            c.close();
        }
    }

    /**
     * Serves kind 19. Unlike the other branches it binds the constant 1 at position 2 and starts
     * the args at position 3, so args ["a", "b"] land at positions 3 and 4. It returns the first
     * column of the first row as an Integer, or 0 when the statement yields no row.
     */
    private Object countRows(Object instance) throws Exception {
        long id = this.id;
        List bindArgs = this.args;
        SQLiteConnection db = (SQLiteConnection) instance;
        SQLiteStatement c = db.prepare(this.query);
        try {
            c.bindLong(1, id);
            c.bindLong(2, 1L);
            int idx = 3;
            Iterator<String> it = bindArgs.iterator();
            int count = 0;
            while (it.hasNext()) {
                c.bindText(idx++, it.next());
            }
            // Only the first row is read and any further rows are ignored; a NULL value there
            // reads as 0 through getLong.
            if (c.step()) {
                count = (int) c.getLong(0);
            }
            return Integer.valueOf(count);
        } finally {
            c.close();
        }
    }

    /**
     * Same column layout as loadSeasonRows; FilmCountryCount also takes the string last.
     */
    private Object loadEpisodeRows(Object instance) throws Exception {
        long id = this.id;
        List bindArgs = this.args;
        SQLiteConnection db = (SQLiteConnection) instance;
        SQLiteStatement c = db.prepare(this.query);
        try {
            c.bindLong(1, id);
            int idx = 2;
            Iterator<String> it = bindArgs.iterator();
            while (it.hasNext()) {
                c.bindText(idx++, it.next());
            }
            ArrayList result = new ArrayList();
            // Serves kind 20; rows are added in the order the statement returns them, and the list
            // stays empty when nothing matches.
            while (c.step()) {
                String col2 = c.getText(0);
                int col3 = (int) c.getLong(1);
                int col4 = (int) c.getLong(2);
                result.add(new FilmCountryCount(col3, col4, col2));
            }
            return result;
        } finally {
            c.close();
        }
    }

    /**
     * Serves kind 21 with a row mapping identical to loadChannelRows: the same twelve positional
     * columns feed SeriesSummary, so both queries must present their columns in that same order.
     */
    private Object loadProgramRows(Object instance) throws Exception {
        long id = this.id;
        List bindArgs = this.args;
        SQLiteConnection db = (SQLiteConnection) instance;
        SQLiteStatement c = db.prepare(this.query);
        try {
            c.bindLong(1, id);
            int idx = 2;
            Iterator<String> it = bindArgs.iterator();
            while (it.hasNext()) {
                c.bindText(idx++, it.next());
            }
            ArrayList result = new ArrayList();
            while (c.step()) {
                String col2 = c.getText(0);
                String col3 = c.getText(1);
                String col4 = c.getText(2);
                String col5 = c.getText(3);
                String col6 = c.getText(4);
                int col7 = (int) c.getLong(5);
                Integer col8 = null;
                if (!c.isNull(6)) {
                    col8 = Integer.valueOf((int) c.getLong(6));
                }
                int col9 = (int) c.getLong(7);
                String col10 = null;
                if (!c.isNull(8)) {
                    col10 = c.getText(8);
                }
                boolean col11 = (int) c.getLong(9) != 0;
                Integer col12 = null;
                if (!c.isNull(10)) {
                    col12 = Integer.valueOf((int) c.getLong(10));
                }
                Long col13 = null;
                if (!c.isNull(11)) {
                    col13 = Long.valueOf(c.getLong(11));
                }
                result.add(new SeriesSummary(col2, col3, col4, col5, col6, col7, col8, col9, col10, col11, col12, col13));
            }
            return result;
        } finally {
            c.close();
        }
    }

    /**
     * The receiver must be a SQLiteConnection; any other object fails the cast inside the try and
     * reaches the caller as ClassCastException through rethrow. Each call prepares and closes its
     * own statement, so nothing is kept between calls.
     */
    @Override
    public Object invoke(Object receiver) {
        // The try spans the whole switch so that checked exceptions from the private helpers,
        // which declare throws Exception, also pass through rethrow instead of needing a throws
        // clause on invoke.
        try {
            switch (this.kind) {
                case 0: {
                    SQLiteConnection db = (SQLiteConnection) receiver;
                    SQLiteStatement c = db.prepare(this.query);
                    try {
                        c.bindLong(1, this.id);
                        int idx = 2;
                        Iterator<String> it = this.args.iterator();
                        while (it.hasNext()) {
                            c.bindText(idx++, it.next());
                        }
                        // A single step runs a data-changing statement to completion, and the
                        // boolean it returns is ignored.
                        c.step();
                        return Unit.INSTANCE;
                    } finally {
                        c.close();
                    }
                }
                case 1: {
                    SQLiteConnection db = (SQLiteConnection) receiver;
                    SQLiteStatement c = db.prepare(this.query);
                    try {
                        c.bindLong(1, this.id);
                        int idx = 2;
                        Iterator<String> it = this.args.iterator();
                        while (it.hasNext()) {
                            c.bindText(idx++, it.next());
                        }
                        // Each index comes from passing the column name to mh8.d once, before the
                        // row loop, and is then reused for every row.
                        int c2 = mh8.d(c, "id");
                        int c3 = mh8.d(c, "source_id");
                        int c4 = mh8.d(c, "channel_key");
                        int c5 = mh8.d(c, "rank");
                        int c6 = mh8.d(c, "quality");
                        int c7 = mh8.d(c, "url_enc");
                        int c8 = mh8.d(c, "user_agent");
                        int c9 = mh8.d(c, "referrer_enc");
                        int c10 = mh8.d(c, "xtream_stream_id");
                        int c11 = mh8.d(c, "hevc");
                        int c12 = mh8.d(c, "restricted");
                        int c13 = mh8.d(c, "catchup_mode");
                        int c14 = mh8.d(c, "catchup_days");
                        int c15 = mh8.d(c, "catchup_source_enc");
                        ArrayList result = new ArrayList();
                        while (c.step()) {
                            // The id column may be NULL, so it is kept as a boxed Long rather than
                            // a primitive.
                            Long col2 = null;
                            if (!c.isNull(c2)) {
                                col2 = Long.valueOf(c.getLong(c2));
                            }
                            long col3 = c.getLong(c3);
                            String col4 = c.getText(c4);
                            int col5 = (int) c.getLong(c5);
                            String col6 = null;
                            if (!c.isNull(c6)) {
                                col6 = c.getText(c6);
                            }
                            // A NULL blob leaves the array null, and that null is still handed to
                            // Backoff.wrapBytes; the referrer and catchup source columns follow
                            // the same read-then-wrap pattern.
                            byte[] col7Blob = null;
                            if (!c.isNull(c7)) {
                                col7Blob = c.getBlob(c7);
                            }
                            AddressRequest col7 = Backoff.wrapBytes(col7Blob);
                            String col8 = null;
                            if (!c.isNull(c8)) {
                                col8 = c.getText(c8);
                            }
                            byte[] col9Blob = null;
                            if (!c.isNull(c9)) {
                                col9Blob = c.getBlob(c9);
                            }
                            AddressRequest col9 = Backoff.wrapBytes(col9Blob);
                            Long col10 = null;
                            if (!c.isNull(c10)) {
                                col10 = Long.valueOf(c.getLong(c10));
                            }
                            // hevc and restricted become booleans by the nonzero test.
                            boolean col12 = (int) c.getLong(c11) != 0;
                            boolean col13 = (int) c.getLong(c12) != 0;
                            String col13Str = null;
                            if (!c.isNull(c13)) {
                                col13Str = c.getText(c13);
                            }
                            int col14 = (int) c.getLong(c14);
                            byte[] col15Blob = null;
                            if (!c.isNull(c15)) {
                                col15Blob = c.getBlob(c15);
                            }
                            AddressRequest col15 = Backoff.wrapBytes(col15Blob);
                            // StreamEntity receives fourteen values in the order of the column
                            // lookups above, from id to catchup_source_enc; adding a column means
                            // a new lookup, a new read and a new argument in the matching
                            // position.
                            result.add(new StreamEntity(col2, col3, col4, col5, col6, col7, col8, col9, col10, col12, col13, col13Str, col14, col15));
                        }
                        return result;
                    } finally {
                        c.close();
                    }
                }
                // Kind 2 binds each arg as a long taken from a Number, so an Integer 7 binds as
                // 7L; it then steps once and returns Unit.INSTANCE like the write kinds.
                case 2: {
                    SQLiteConnection db = (SQLiteConnection) receiver;
                    SQLiteStatement c = db.prepare(this.query);
                    try {
                        c.bindLong(1, this.id);
                        int idx = 2;
                        Iterator it = this.args.iterator();
                        while (it.hasNext()) {
                            // The cast to Number also accepts a Double, whose longValue drops the
                            // fraction, so 2.9 binds as 2; a String element throws
                            // ClassCastException.
                            Number n = (Number) it.next();
                            c.bindLong(idx++, n.longValue());
                        }
                        c.step();
                        return Unit.INSTANCE;
                    } finally {
                        c.close();
                    }
                }
                // Kinds 0, 3, 4, 5, 7, 14 and default run this same bind, step and close body, so
                // only the query text tells them apart.
                case 3: {
                    SQLiteConnection db = (SQLiteConnection) receiver;
                    SQLiteStatement c = db.prepare(this.query);
                    try {
                        c.bindLong(1, this.id);
                        int idx = 2;
                        Iterator<String> it = this.args.iterator();
                        while (it.hasNext()) {
                            c.bindText(idx++, it.next());
                        }
                        c.step();
                        return Unit.INSTANCE;
                    } finally {
                        c.close();
                    }
                }
                case 4: {
                    SQLiteConnection db = (SQLiteConnection) receiver;
                    SQLiteStatement c = db.prepare(this.query);
                    try {
                        c.bindLong(1, this.id);
                        int idx = 2;
                        Iterator<String> it = this.args.iterator();
                        while (it.hasNext()) {
                            c.bindText(idx++, it.next());
                        }
                        c.step();
                        return Unit.INSTANCE;
                    } finally {
                        c.close();
                    }
                }
                case 5: {
                    SQLiteConnection db = (SQLiteConnection) receiver;
                    SQLiteStatement c = db.prepare(this.query);
                    try {
                        c.bindLong(1, this.id);
                        int idx = 2;
                        Iterator<String> it = this.args.iterator();
                        while (it.hasNext()) {
                            c.bindText(idx++, it.next());
                        }
                        c.step();
                        return Unit.INSTANCE;
                    } finally {
                        c.close();
                    }
                }
                // Kind 6 builds ProgrammeEntity rows from five named columns, of which only title
                // is checked for NULL; start_utc and stop_utc are read as full 64-bit values
                // without truncation.
                case 6: {
                    SQLiteConnection db = (SQLiteConnection) receiver;
                    SQLiteStatement c = db.prepare(this.query);
                    try {
                        c.bindLong(1, this.id);
                        int idx = 2;
                        Iterator<String> it = this.args.iterator();
                        while (it.hasNext()) {
                            c.bindText(idx++, it.next());
                        }
                        int c2 = mh8.d(c, "source_id");
                        int c3 = mh8.d(c, "channel_key");
                        int c4 = mh8.d(c, "start_utc");
                        int c5 = mh8.d(c, "stop_utc");
                        int c6 = mh8.d(c, "title");
                        ArrayList result = new ArrayList();
                        while (c.step()) {
                            long col2 = c.getLong(c2);
                            String col3 = c.getText(c3);
                            long col4 = c.getLong(c4);
                            long col5 = c.getLong(c5);
                            String col6 = null;
                            if (!c.isNull(c6)) {
                                col6 = c.getText(c6);
                            }
                            result.add(new ProgrammeEntity(col2, col3, col4, col5, col6));
                        }
                        return result;
                    } finally {
                        c.close();
                    }
                }
                case 7: {
                    SQLiteConnection db = (SQLiteConnection) receiver;
                    SQLiteStatement c = db.prepare(this.query);
                    try {
                        c.bindLong(1, this.id);
                        int idx = 2;
                        Iterator<String> it = this.args.iterator();
                        while (it.hasNext()) {
                            c.bindText(idx++, it.next());
                        }
                        c.step();
                        return Unit.INSTANCE;
                    } finally {
                        c.close();
                    }
                }
                // Kinds 8 and 9 bind Number args as longs and read text from column 0 and a long
                // from column 1; they differ only in building NameCountEntry or NameCountRow.
                case 8: {
                    SQLiteConnection db = (SQLiteConnection) receiver;
                    SQLiteStatement c = db.prepare(this.query);
                    try {
                        c.bindLong(1, this.id);
                        int idx = 2;
                        Iterator it = this.args.iterator();
                        while (it.hasNext()) {
                            Number n = (Number) it.next();
                            c.bindLong(idx++, n.longValue());
                        }
                        ArrayList result = new ArrayList();
                        while (c.step()) {
                            String col1 = c.getText(0);
                            long col2 = c.getLong(1);
                            // The constructor takes the long first and the text second, the
                            // reverse of the column order.
                            result.add(new NameCountEntry(col2, col1));
                        }
                        return result;
                    } finally {
                        c.close();
                    }
                }
                case 9: {
                    SQLiteConnection db = (SQLiteConnection) receiver;
                    SQLiteStatement c = db.prepare(this.query);
                    try {
                        c.bindLong(1, this.id);
                        int idx = 2;
                        Iterator it = this.args.iterator();
                        while (it.hasNext()) {
                            Number n = (Number) it.next();
                            c.bindLong(idx++, n.longValue());
                        }
                        ArrayList result = new ArrayList();
                        while (c.step()) {
                            String col1 = c.getText(0);
                            long col2 = c.getLong(1);
                            result.add(new NameCountRow(col2, col1));
                        }
                        return result;
                    } finally {
                        c.close();
                    }
                }
                // Kind 10 builds the same NameCountRow list as kind 9 but binds the args as text,
                // with an explicit String cast that fails on any non-String element.
                case 10: {
                    SQLiteConnection db = (SQLiteConnection) receiver;
                    SQLiteStatement c = db.prepare(this.query);
                    try {
                        c.bindLong(1, this.id);
                        int idx = 2;
                        Iterator it = this.args.iterator();
                        while (it.hasNext()) {
                            String s = (String) it.next();
                            c.bindText(idx++, s);
                        }
                        ArrayList result = new ArrayList();
                        while (c.step()) {
                            String col1 = c.getText(0);
                            long col2 = c.getLong(1);
                            result.add(new NameCountRow(col2, col1));
                        }
                        return result;
                    } finally {
                        c.close();
                    }
                }
                // Kind 11 reads three positional columns, text at 0 and ints at 1 and 2; kinds 18
                // and 20 use the same layout with other record types.
                case 11: {
                    SQLiteConnection db = (SQLiteConnection) receiver;
                    SQLiteStatement c = db.prepare(this.query);
                    try {
                        c.bindLong(1, this.id);
                        int idx = 2;
                        Iterator<String> it = this.args.iterator();
                        while (it.hasNext()) {
                            c.bindText(idx++, it.next());
                        }
                        ArrayList result = new ArrayList();
                        while (c.step()) {
                            String col2 = c.getText(0);
                            int col3 = (int) c.getLong(1);
                            int col4 = (int) c.getLong(2);
                            // SeriesCountryCount takes the two integers first and the string last.
                            result.add(new SeriesCountryCount(col3, col4, col2));
                        }
                        return result;
                    } finally {
                        c.close();
                    }
                }
                // Kind 12 maps 33 named columns onto one Series per row. Columns that may be NULL
                // are checked with isNull and kept as null, while the others are read directly
                // without that check.
                case 12: {
                    SQLiteConnection db = (SQLiteConnection) receiver;
                    SQLiteStatement c = db.prepare(this.query);
                    try {
                        c.bindLong(1, this.id);
                        int idx = 2;
                        Iterator<String> it = this.args.iterator();
                        while (it.hasNext()) {
                            c.bindText(idx++, it.next());
                        }
                        int c2 = mh8.d(c, "source_id");
                        int c3 = mh8.d(c, "key");
                        int c4 = mh8.d(c, "category_id");
                        int c5 = mh8.d(c, "country_code");
                        int c6 = mh8.d(c, "tab_key");
                        int c7 = mh8.d(c, "title");
                        int c8 = mh8.d(c, "title_words");
                        int c9 = mh8.d(c, "title_compact");
                        int c10 = mh8.d(c, "year");
                        int c11 = mh8.d(c, "rating_x10");
                        int c12 = mh8.d(c, "modified_at");
                        int c13 = mh8.d(c, "provider_order");
                        int c14 = mh8.d(c, "is_adult");
                        int c15 = mh8.d(c, "xtream_series_id");
                        int c16 = mh8.d(c, "quality");
                        int c17 = mh8.d(c, "variant");
                        int c18 = mh8.d(c, "version_key");
                        int c19 = mh8.d(c, "plot");
                        int c20 = mh8.d(c, "cover_url_enc");
                        int c21 = mh8.d(c, "backdrop_url_enc");
                        int c22 = mh8.d(c, "director");
                        int c23 = mh8.d(c, "cast");
                        int c24 = mh8.d(c, "row_hash");
                        int c25 = mh8.d(c, "updated_at");
                        int c26 = mh8.d(c, "raw_hash");
                        int c27 = mh8.d(c, "genre");
                        int c28 = mh8.d(c, "genre_from");
                        int c29 = mh8.d(c, "title_key");
                        int c30 = mh8.d(c, "origin_cc");
                        int c31 = mh8.d(c, "card_key");
                        int c32 = mh8.d(c, "own_tab_key");
                        int c33 = mh8.d(c, "own_weak");
                        int c34 = mh8.d(c, "auto_tab_key");
                        ArrayList result = new ArrayList();
                        while (c.step()) {
                            long col2 = c.getLong(c2);
                            String col3 = c.getText(c3);
                            // Only columns wrapped in isNull checks are treated as nullable; key,
                            // country_code, tab_key and the three title columns are read as plain
                            // text.
                            String col4 = null;
                            if (!c.isNull(c4)) {
                                col4 = c.getText(c4);
                            }
                            String col5 = c.getText(c5);
                            String col6 = c.getText(c6);
                            String col7 = c.getText(c7);
                            String col8 = c.getText(c8);
                            String col9 = c.getText(c9);
                            Integer col10 = null;
                            if (!c.isNull(c10)) {
                                col10 = Integer.valueOf((int) c.getLong(c10));
                            }
                            Integer col11 = null;
                            if (!c.isNull(c11)) {
                                col11 = Integer.valueOf((int) c.getLong(c11));
                            }
                            Long col12 = null;
                            if (!c.isNull(c12)) {
                                col12 = Long.valueOf(c.getLong(c12));
                            }
                            long col13 = c.getLong(c13);
                            // is_adult follows the nonzero rule, so any value other than 0 sets
                            // the flag.
                            boolean col14 = (int) c.getLong(c14) != 0;
                            Long col15 = null;
                            if (!c.isNull(c15)) {
                                col15 = Long.valueOf(c.getLong(c15));
                            }
                            String col16 = null;
                            if (!c.isNull(c16)) {
                                col16 = c.getText(c16);
                            }
                            String col17 = null;
                            if (!c.isNull(c17)) {
                                col17 = c.getText(c17);
                            }
                            String col18 = c.getText(c18);
                            String col19 = null;
                            if (!c.isNull(c19)) {
                                col19 = c.getText(c19);
                            }
                            byte[] col20Blob = null;
                            if (!c.isNull(c20)) {
                                col20Blob = c.getBlob(c20);
                            }
                            // Cover and backdrop blobs go through Backoff.wrapBytes even when
                            // NULL, the same way as the blob columns of kind 1.
                            AddressRequest col20 = Backoff.wrapBytes(col20Blob);
                            byte[] col21Blob = null;
                            if (!c.isNull(c21)) {
                                col21Blob = c.getBlob(c21);
                            }
                            AddressRequest col21 = Backoff.wrapBytes(col21Blob);
                            String col22 = null;
                            if (!c.isNull(c22)) {
                                col22 = c.getText(c22);
                            }
                            String col23 = null;
                            if (!c.isNull(c23)) {
                                col23 = c.getText(c23);
                            }
                            long col24 = c.getLong(c24);
                            long col25 = c.getLong(c25);
                            Long col26 = null;
                            if (!c.isNull(c26)) {
                                col26 = Long.valueOf(c.getLong(c26));
                            }
                            Integer col27 = null;
                            if (!c.isNull(c27)) {
                                col27 = Integer.valueOf((int) c.getLong(c27));
                            }
                            // genre_from and own_weak are required ints truncated to 32 bits,
                            // while genre and title_key may be NULL.
                            int col28 = (int) c.getLong(c28);
                            Long col29 = null;
                            if (!c.isNull(c29)) {
                                col29 = Long.valueOf(c.getLong(c29));
                            }
                            String col30 = null;
                            if (!c.isNull(c30)) {
                                col30 = c.getText(c30);
                            }
                            String col31 = c.getText(c31);
                            String col32 = c.getText(c32);
                            int col33 = (int) c.getLong(c33);
                            String col34 = null;
                            if (!c.isNull(c34)) {
                                col34 = c.getText(c34);
                            }
                            // Series takes its 33 values in the same order as the lookups above,
                            // so inserting a column anywhere shifts every later argument and must
                            // be matched in the constructor call.
                            result.add(new Series(col2, col3, col4, col5, col6, col7, col8, col9, col10, col11, col12, col13, col14, col15, col16, col17, col18, col19, col20, col21, col22, col23, col24, col25, col26, col27, col28, col29, col30, col31, col32, col33, col34));
                        }
                        return result;
                    } finally {
                        c.close();
                    }
                }
                // Kinds 13 and 16 through 21 delegate to private helpers that prepare, bind and
                // close their own statement the same way as the inline cases.
                case 13: {
                    return loadChannelRows(receiver);
                }
                case 14: {
                    SQLiteConnection db = (SQLiteConnection) receiver;
                    SQLiteStatement c = db.prepare(this.query);
                    try {
                        c.bindLong(1, this.id);
                        int idx = 2;
                        Iterator<String> it = this.args.iterator();
                        while (it.hasNext()) {
                            c.bindText(idx++, it.next());
                        }
                        c.step();
                        return Unit.INSTANCE;
                    } finally {
                        c.close();
                    }
                }
                // Kind 15 counts like countRows but without the fixed 1 at position 2, so its args
                // start at position 2; it returns the first column of the first row, or 0 when
                // there is no row.
                case 15: {
                    SQLiteConnection db = (SQLiteConnection) receiver;
                    SQLiteStatement c = db.prepare(this.query);
                    try {
                        c.bindLong(1, this.id);
                        int idx = 2;
                        Iterator<String> it = this.args.iterator();
                        while (it.hasNext()) {
                            c.bindText(idx++, it.next());
                        }
                        int count = 0;
                        if (c.step()) {
                            count = (int) c.getLong(0);
                        }
                        return Integer.valueOf(count);
                    } finally {
                        c.close();
                    }
                }
                case 16: {
                    return loadNameCounts(receiver);
                }
                case 17: {
                    return loadNameCountsAlt(receiver);
                }
                case 18: {
                    return loadSeasonRows(receiver);
                }
                case 19: {
                    return countRows(receiver);
                }
                case 20: {
                    return loadEpisodeRows(receiver);
                }
                case 21: {
                    return loadProgramRows(receiver);
                }
                // Reached by every kind outside 0 to 21, which therefore still runs as a write:
                // one step, then Unit.INSTANCE.
                default: {
                    SQLiteConnection db = (SQLiteConnection) receiver;
                    SQLiteStatement c = db.prepare(this.query);
                    try {
                        c.bindLong(1, this.id);
                        int idx = 2;
                        Iterator<String> it = this.args.iterator();
                        while (it.hasNext()) {
                            c.bindText(idx++, it.next());
                        }
                        c.step();
                        return Unit.INSTANCE;
                    } finally {
                        c.close();
                    }
                }
            }
        } catch (Throwable thrown) {
            // rethrow never returns normally; its RuntimeException return type only lets this line
            // use throw, so the compiler sees that invoke cannot fall through.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable, checked ones included, without wrapping it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // With T inferred as RuntimeException at the call site, the compiler demands no catch or
        // throws clause, and because the cast to T is erased nothing is checked at runtime, so the
        // original throwable is thrown unchanged.
        throw (T) thrown;
    }
}
