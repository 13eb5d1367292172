package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Runs one prepared query and collects column 0 of every row as a string. All variants bind the
 * same parameter layout.
 */
public final class SqlQuery2 implements Invokable {
    public final byte variant;
    public final int count;
    public final List extras;
    public final List keys;
    public final String name;
    public final int offset;
    public final long timestamp;
    public final int size;
    public final boolean flag;
    public final String text;
    public final byte[] blob;
    public final int limit;

    /**
     * The argument order differs from the field order: i is count, i2 is limit, i3 is offset and
     * i4 is size.
     */
    public SqlQuery2(String str, long j, List list, int i, List list2, int i2, byte[] bArr, String str2, boolean z, int i3, int i4, byte b) {
        this.variant = b;
        this.name = str;
        this.timestamp = j;
        this.keys = list;
        this.count = i;
        this.extras = list2;
        this.limit = i2;
        this.blob = bArr;
        this.text = str2;
        this.flag = z;
        this.offset = i3;
        this.size = i4;
    }

    @Override
    public final Object invoke(Object obj) {
        Cursor2 statement;
        // All six branches are identical, so the variant does not change the bindings.
        switch (this.variant) {
            case 0:
                // The statement is prepared outside the try, so a failed prepare leaves nothing to
                // close.
                statement = ((Database2) obj).prepare(this.name);
                try {
                    statement.bindLong(1, this.timestamp);
                    // count must equal the number of keys and limit the number of extras.
                    // Otherwise later bindings overlap or leave gaps.
                    List list = this.keys;
                    Iterator it = list.iterator();
                    // Parameters are 1-based: 1 holds the timestamp and keys start at 2.
                    int i = 2;
                    while (it.hasNext()) {
                        statement.bindString(i, (String) it.next());
                        i++;
                    }
                    // Extras follow the keys, which occupy parameters 2 .. count + 1.
                    Iterator it2 = this.extras.iterator();
                    int size = this.count + 2;
                    while (it2.hasNext()) {
                        statement.bindString(size, (String) it2.next());
                        size++;
                    }
                    byte[] bArr = this.blob;
                    // The fixed tail follows the extras. With count 3 and limit 2, the blob binds
                    // at 7 and 8, text at 9, the flag at 10 to 12, offset at 13 and size at 14.
                    statement.bindBlob(this.count + 2 + this.limit, bArr);
                    statement.bindBlob(this.count + 3 + this.limit, bArr);
                    statement.bindString(this.count + 4 + this.limit, this.text);
                    // The same flag is bound three times, as 1 or 0.
                    statement.bindLong(this.count + 5 + this.limit, this.flag ? 1 : 0);
                    statement.bindLong(this.count + 6 + this.limit, this.flag ? 1 : 0);
                    statement.bindLong(this.count + 7 + this.limit, this.flag ? 1 : 0);
                    statement.bindLong(this.count + 8 + this.limit, this.offset);
                    statement.bindLong(this.count + 9 + this.limit, this.size);
                    ArrayList arrayList = new ArrayList();
                    // Only column 0 is read, and a query with no rows returns an empty list.
                    while (statement.moveToNext()) {
                        arrayList.add(statement.getString(0));
                    }
                    return arrayList;
                } finally {
                    // The statement is closed even when binding or stepping throws.
                    statement.close();
                }
            case 1:
                // Bindings match variant 0, so a layout change must be made in every branch.
                statement = ((Database2) obj).prepare(this.name);
                try {
                    statement.bindLong(1, this.timestamp);
                    List list2 = this.keys;
                    Iterator it3 = list2.iterator();
                    int i2 = 2;
                    while (it3.hasNext()) {
                        statement.bindString(i2, (String) it3.next());
                        i2++;
                    }
                    Iterator it4 = this.extras.iterator();
                    int size2 = this.count + 2;
                    while (it4.hasNext()) {
                        statement.bindString(size2, (String) it4.next());
                        size2++;
                    }
                    byte[] bArr2 = this.blob;
                    statement.bindBlob(this.count + 2 + this.limit, bArr2);
                    statement.bindBlob(this.count + 3 + this.limit, bArr2);
                    statement.bindString(this.count + 4 + this.limit, this.text);
                    statement.bindLong(this.count + 5 + this.limit, this.flag ? 1 : 0);
                    statement.bindLong(this.count + 6 + this.limit, this.flag ? 1 : 0);
                    statement.bindLong(this.count + 7 + this.limit, this.flag ? 1 : 0);
                    statement.bindLong(this.count + 8 + this.limit, this.offset);
                    statement.bindLong(this.count + 9 + this.limit, this.size);
                    ArrayList arrayList2 = new ArrayList();
                    while (statement.moveToNext()) {
                        arrayList2.add(statement.getString(0));
                    }
                    return arrayList2;
                } finally {
                    statement.close();
                }
            case 2:
                statement = ((Database2) obj).prepare(this.name);
                try {
                    statement.bindLong(1, this.timestamp);
                    List list3 = this.keys;
                    Iterator it5 = list3.iterator();
                    int i3 = 2;
                    while (it5.hasNext()) {
                        statement.bindString(i3, (String) it5.next());
                        i3++;
                    }
                    Iterator it6 = this.extras.iterator();
                    int size3 = this.count + 2;
                    while (it6.hasNext()) {
                        statement.bindString(size3, (String) it6.next());
                        size3++;
                    }
                    byte[] bArr3 = this.blob;
                    statement.bindBlob(this.count + 2 + this.limit, bArr3);
                    statement.bindBlob(this.count + 3 + this.limit, bArr3);
                    statement.bindString(this.count + 4 + this.limit, this.text);
                    statement.bindLong(this.count + 5 + this.limit, this.flag ? 1 : 0);
                    statement.bindLong(this.count + 6 + this.limit, this.flag ? 1 : 0);
                    statement.bindLong(this.count + 7 + this.limit, this.flag ? 1 : 0);
                    statement.bindLong(this.count + 8 + this.limit, this.offset);
                    statement.bindLong(this.count + 9 + this.limit, this.size);
                    ArrayList arrayList3 = new ArrayList();
                    while (statement.moveToNext()) {
                        arrayList3.add(statement.getString(0));
                    }
                    return arrayList3;
                } finally {
                    statement.close();
                }
            case 3:
                statement = ((Database2) obj).prepare(this.name);
                try {
                    statement.bindLong(1, this.timestamp);
                    List list4 = this.keys;
                    Iterator it7 = list4.iterator();
                    int i4 = 2;
                    while (it7.hasNext()) {
                        statement.bindString(i4, (String) it7.next());
                        i4++;
                    }
                    Iterator it8 = this.extras.iterator();
                    int size4 = this.count + 2;
                    while (it8.hasNext()) {
                        statement.bindString(size4, (String) it8.next());
                        size4++;
                    }
                    byte[] bArr4 = this.blob;
                    statement.bindBlob(this.count + 2 + this.limit, bArr4);
                    statement.bindBlob(this.count + 3 + this.limit, bArr4);
                    statement.bindString(this.count + 4 + this.limit, this.text);
                    statement.bindLong(this.count + 5 + this.limit, this.flag ? 1 : 0);
                    statement.bindLong(this.count + 6 + this.limit, this.flag ? 1 : 0);
                    statement.bindLong(this.count + 7 + this.limit, this.flag ? 1 : 0);
                    statement.bindLong(this.count + 8 + this.limit, this.offset);
                    statement.bindLong(this.count + 9 + this.limit, this.size);
                    ArrayList arrayList4 = new ArrayList();
                    while (statement.moveToNext()) {
                        arrayList4.add(statement.getString(0));
                    }
                    return arrayList4;
                } finally {
                    statement.close();
                }
            case 4:
                statement = ((Database2) obj).prepare(this.name);
                try {
                    statement.bindLong(1, this.timestamp);
                    List list5 = this.keys;
                    Iterator it9 = list5.iterator();
                    int i5 = 2;
                    while (it9.hasNext()) {
                        statement.bindString(i5, (String) it9.next());
                        i5++;
                    }
                    Iterator it10 = this.extras.iterator();
                    int size5 = this.count + 2;
                    while (it10.hasNext()) {
                        statement.bindString(size5, (String) it10.next());
                        size5++;
                    }
                    byte[] bArr5 = this.blob;
                    statement.bindBlob(this.count + 2 + this.limit, bArr5);
                    statement.bindBlob(this.count + 3 + this.limit, bArr5);
                    statement.bindString(this.count + 4 + this.limit, this.text);
                    statement.bindLong(this.count + 5 + this.limit, this.flag ? 1 : 0);
                    statement.bindLong(this.count + 6 + this.limit, this.flag ? 1 : 0);
                    statement.bindLong(this.count + 7 + this.limit, this.flag ? 1 : 0);
                    statement.bindLong(this.count + 8 + this.limit, this.offset);
                    statement.bindLong(this.count + 9 + this.limit, this.size);
                    ArrayList arrayList5 = new ArrayList();
                    while (statement.moveToNext()) {
                        arrayList5.add(statement.getString(0));
                    }
                    return arrayList5;
                } finally {
                    statement.close();
                }
            default:
                statement = ((Database2) obj).prepare(this.name);
                try {
                    statement.bindLong(1, this.timestamp);
                    List list6 = this.keys;
                    Iterator it11 = list6.iterator();
                    int i6 = 2;
                    while (it11.hasNext()) {
                        statement.bindString(i6, (String) it11.next());
                        i6++;
                    }
                    Iterator it12 = this.extras.iterator();
                    int size6 = this.count + 2;
                    while (it12.hasNext()) {
                        statement.bindString(size6, (String) it12.next());
                        size6++;
                    }
                    byte[] bArr6 = this.blob;
                    statement.bindBlob(this.count + 2 + this.limit, bArr6);
                    statement.bindBlob(this.count + 3 + this.limit, bArr6);
                    statement.bindString(this.count + 4 + this.limit, this.text);
                    statement.bindLong(this.count + 5 + this.limit, this.flag ? 1 : 0);
                    statement.bindLong(this.count + 6 + this.limit, this.flag ? 1 : 0);
                    statement.bindLong(this.count + 7 + this.limit, this.flag ? 1 : 0);
                    statement.bindLong(this.count + 8 + this.limit, this.offset);
                    statement.bindLong(this.count + 9 + this.limit, this.size);
                    ArrayList arrayList6 = new ArrayList();
                    while (statement.moveToNext()) {
                        arrayList6.add(statement.getString(0));
                    }
                    return arrayList6;
                } finally {
                    statement.close();
                }
        }
    }
}
