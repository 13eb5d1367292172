/*
 * Runs one prepared SQL statement against the Database2 passed to invoke, binding sourceId at
 * position 1, sourceKind at 2 and each where binding from position 3 on. The variant decides what
 * happens with the result: 0 and any value above 2 step once and return the unit value, 1 maps
 * rows to VodProviderRow objects, and 2 maps rows to VodCountryMode objects. Each branch closes
 * its statement in a finally block.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class SqlQuery implements Invokable {
    public final byte variant;
    public final String sql;
    public final long sourceId;
    public final String sourceKind;
    /**
     * Strings bound in list order after the two fixed parameters; an empty list binds only
     * sourceId and sourceKind.
     */
    public final List whereBindings;

    public SqlQuery(String str, long j, String str2, List list, byte b) {
        this.variant = b;
        this.sql = str;
        this.sourceId = j;
        this.sourceKind = str2;
        this.whereBindings = list;
    }

    @Override
    public final Object invoke(Object obj) {
        int intValue;
        switch (this.variant) {
            case 0:
                Database2 database2 = (Database2) obj;
                // Dereferencing the argument makes a null database throw before any statement is
                // prepared.
                database2.getClass();
                DbStatement statement = database2.prepare(this.sql);
                try {
                    statement.bindLong(1, this.sourceId);
                    statement.bindString(2, this.sourceKind);
                    // SQL parameters are numbered from 1, and positions 1 and 2 are already taken,
                    // so with two where values they land at 3 and 4.
                    intValue = 3;
                    for (String bindString : (List<String>) this.whereBindings) {
                        statement.bindString(intValue, bindString);
                        intValue++;
                    }
                    // A single step runs the statement; nothing is read from any row it produces.
                    statement.moveToNext();
                    return UnitValue.INSTANCE;
                } finally {
                    // Runs on both the normal return and an exception, so the statement is closed
                    // once per call.
                    statement.close();
                }
            case 1:
                Database2 database22 = (Database2) obj;
                database22.getClass();
                DbStatement statement2 = database22.prepare(this.sql);
                try {
                    statement2.bindLong(1, this.sourceId);
                    statement2.bindString(2, this.sourceKind);
                    intValue = 3;
                    for (String bindString2 : (List<String>) this.whereBindings) {
                        statement2.bindString(intValue, bindString2);
                        intValue++;
                    }
                    // Column positions are looked up by name once, before the row loop, and reused
                    // for every row.
                    int columnIndexOrThrow = CommonUtils2.getColumnIndexOrThrow(statement2, "source_id");
                    int columnIndexOrThrow2 = CommonUtils2.getColumnIndexOrThrow(statement2, "kind");
                    int columnIndexOrThrow3 = CommonUtils2.getColumnIndexOrThrow(statement2, "provider_id");
                    int columnIndexOrThrow4 = CommonUtils2.getColumnIndexOrThrow(statement2, "name");
                    int columnIndexOrThrow5 = CommonUtils2.getColumnIndexOrThrow(statement2, "country_code");
                    int columnIndexOrThrow6 = CommonUtils2.getColumnIndexOrThrow(statement2, "tab_key");
                    int columnIndexOrThrow7 = CommonUtils2.getColumnIndexOrThrow(statement2, "is_adult");
                    int columnIndexOrThrow8 = CommonUtils2.getColumnIndexOrThrow(statement2, "quality_only");
                    int columnIndexOrThrow9 = CommonUtils2.getColumnIndexOrThrow(statement2, "sort_order");
                    int columnIndexOrThrow10 = CommonUtils2.getColumnIndexOrThrow(statement2, "list_kind");
                    int columnIndexOrThrow11 = CommonUtils2.getColumnIndexOrThrow(statement2, "list_key");
                    ArrayList arrayList = new ArrayList();
                    // Reads until moveToNext returns false, so a query with no rows returns an
                    // empty list.
                    while (statement2.moveToNext()) {
                        // is_adult and quality_only become true for any nonzero value and
                        // sort_order is narrowed to int. tab_key, list_kind and list_key map SQL
                        // NULL to null, while the other string columns are read directly.
                        VodProviderRow row = new VodProviderRow(statement2.getLong(columnIndexOrThrow), statement2.getString(columnIndexOrThrow2), statement2.getString(columnIndexOrThrow3), statement2.getString(columnIndexOrThrow4), statement2.getString(columnIndexOrThrow5), statement2.isNull(columnIndexOrThrow6) ? null : statement2.getString(columnIndexOrThrow6), ((int) statement2.getLong(columnIndexOrThrow7)) != 0, ((int) statement2.getLong(columnIndexOrThrow8)) != 0, (int) statement2.getLong(columnIndexOrThrow9), statement2.isNull(columnIndexOrThrow10) ? null : statement2.getString(columnIndexOrThrow10), statement2.isNull(columnIndexOrThrow11) ? null : statement2.getString(columnIndexOrThrow11));
                        arrayList.add(row);
                    }
                    // A new list is built on each call, holding rows in the order the statement
                    // yields them.
                    return arrayList;
                } finally {
                    statement2.close();
                }
            case 2:
                Database2 database23 = (Database2) obj;
                database23.getClass();
                DbStatement statement3 = database23.prepare(this.sql);
                try {
                    statement3.bindLong(1, this.sourceId);
                    statement3.bindString(2, this.sourceKind);
                    intValue = 3;
                    for (String bindString22 : (List<String>) this.whereBindings) {
                        statement3.bindString(intValue, bindString22);
                        intValue++;
                    }
                    // Only five columns are resolved for this result shape, again once before the
                    // loop.
                    int columnIndexOrThrow12 = CommonUtils2.getColumnIndexOrThrow(statement3, "source_id");
                    int columnIndexOrThrow13 = CommonUtils2.getColumnIndexOrThrow(statement3, "kind");
                    int columnIndexOrThrow14 = CommonUtils2.getColumnIndexOrThrow(statement3, "country_code");
                    int columnIndexOrThrow15 = CommonUtils2.getColumnIndexOrThrow(statement3, "genre_mode");
                    int columnIndexOrThrow16 = CommonUtils2.getColumnIndexOrThrow(statement3, "coverage_permille");
                    ArrayList arrayList2 = new ArrayList();
                    while (statement3.moveToNext()) {
                        // coverage_permille is narrowed to int and passed first, before source_id,
                        // kind and country_code; genre_mode becomes true for any nonzero value.
                        arrayList2.add(new VodCountryMode((int) statement3.getLong(columnIndexOrThrow16), statement3.getLong(columnIndexOrThrow12), statement3.getString(columnIndexOrThrow13), statement3.getString(columnIndexOrThrow14), ((int) statement3.getLong(columnIndexOrThrow15)) != 0));
                    }
                    return arrayList2;
                } finally {
                    statement3.close();
                }
            // Any variant other than 0, 1 or 2 repeats the behaviour of variant 0.
            default:
                Database2 database24 = (Database2) obj;
                database24.getClass();
                DbStatement statement4 = database24.prepare(this.sql);
                try {
                    statement4.bindLong(1, this.sourceId);
                    statement4.bindString(2, this.sourceKind);
                    intValue = 3;
                    for (String bindString222 : (List<String>) this.whereBindings) {
                        statement4.bindString(intValue, bindString222);
                        intValue++;
                    }
                    // As in variant 0, one step runs the statement and no row is read.
                    statement4.moveToNext();
                    return UnitValue.INSTANCE;
                } finally {
                    statement4.close();
                }
        }
    }
}
