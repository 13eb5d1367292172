package unnamed;

import kotlin.Unit;
import android.content.res.Resources;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Decodes one saved value into an object, with the kind of decoding chosen by tag. Tags 0 to 28
 * each have their own branch, and any other tag falls to the default branch, which reads a Float.
 * Lists are read by fixed position, so the element order here must match the order in which the
 * values were saved. Tag 18 is the source count that DaoHolder.queryCount reads. Tags 0 to 13, 17,
 * 19, 20, 25, 27 and 28 name classes with no file and wait in ValueDecoderOtherCases (pending/).
 */
public final class ValueDecoder implements Invokable {
    public final byte tag;

    /**
     * The tag is fixed at construction. One instance always decodes the same kind of value.
     */
    public ValueDecoder(byte code) {
        this.tag = code;
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            // Copying the field into a local shadows it for the rest of the method, so the switch
            // sees one fixed value.
            byte tag = this.tag;
            Unit unit = Unit.INSTANCE;
            // Only tags 16 and 22 break out of the switch and return this flag. Every other branch
            // returns directly.
            boolean result = true;
            // Serves as the loop counter in tag 1 and as the row count of 0 in tag 18 when the
            // query yields no row.
            int index = 0;
            switch (tag) {
                case 2:
                    {
                        obj.getClass();
                        String str = (String) obj;
                        return new StringHolder(str);
                    }
                case 14:
                    // Returns the input unchanged, null included.
                    return obj;
                case 15:
                    {
                        // A null input fails at getClass() before iterator() is called.
                        Iterable iterable = (Iterable) obj;
                        iterable.getClass();
                        return iterable.iterator();
                    }
                case 16:
                    // Returns true only when obj is null.
                    if (obj != null) {
                        result = false;
                    }
                    break;
                case 18:
                    {
                        Database2 connection = (Database2) obj;
                        connection.getClass();
                        // Returns the row count as an int. The narrowing cast keeps only the low
                        // 32 bits of the long, and a query with no row gives 0.
                        Cursor2 query = connection.query("SELECT COUNT(*) FROM source");
                        int count;
                        try {
                            count = query.step() ? (int) query.getLong(0) : index;
                        } finally {
                            query.close();
                        }
                        return count;
                    }
                case 21:
                    {
                        // A null message fails at getClass() before anything is logged.
                        String message = (String) obj;
                        message.getClass();
                        try {
                            // A RuntimeException thrown by logging is swallowed, so this branch
                            // always returns unit once the message is non-null.
                            Log.i("StorageEvict", message);
                        } catch (RuntimeException ignored) {}
                        return unit;
                    }
                case 22:
                    {
                        // Returns true only when the night bits equal 32, that is
                        // Configuration.UI_MODE_NIGHT_YES. "Not night" and "undefined" both give
                        // false.
                        Resources resources = (Resources) obj;
                        resources.getClass();
                        // Night mode bits of uiMode.
                        if ((resources.getConfiguration().uiMode & 0x30) == 32) {
                            break;
                        }
                        result = false;
                        break;
                    }
                case 23:
                    {
                        Database2 connection = (Database2) obj;
                        connection.getClass();
                        // DISTINCT means each work_spec_id appears at most once, even when several
                        // rows share it.
                        Cursor2 query = connection.query("SELECT DISTINCT work_spec_id FROM SystemIdInfo");
                        ArrayList ids;
                        try {
                            ids = new ArrayList<>();
                            while (query.step()) {
                                ids.add(query.getText(0));
                            }
                        } finally {
                            // The cursor is closed whether the loop ends normally or throws.
                            query.close();
                        }
                        return ids;
                    }
                case 24:
                    {
                        List list = (List) obj;
                        return unit;
                    }
                case 26:
                    {
                        Cursor2 cursor = (Cursor2) obj;
                        cursor.getClass();
                        // Advances the cursor by one row and returns whether a row was available,
                        // boxed as a Boolean.
                        return cursor.step();
                    }
                case 0: case 1: case 3: case 4: case 5: case 6: case 7: case 8: case 9: case 10: case 11: case 12: case 13: case 17: case 19: case 20: case 25: case 27: case 28:
                    throw new IllegalArgumentException("ValueDecoder tag " + tag + " is in ValueDecoderOtherCases");
                default:
                    {
                        // Covers every tag outside 0 to 28, negative byte values included. A null
                        // obj fails when it is unboxed.
                        float floatValue = (Float) obj;
                        return new FloatHolder(floatValue);
                    }
            }
            return result;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable is thrown as is. The
        // return type only lets callers write "throw sneakyThrow(...)".
        throw (T) thrown;
    }
}
