/*
 * Maps an argument to a result chosen by the id given at construction, acting as one shared
 * Invokable for many call sites. Most kinds only check the argument's type and non-nullness and
 * return UnitValue.INSTANCE. Kind 0 answers "?", kind 27 answers Boolean.TRUE, kind 28 writes an
 * info log line, and kind 19 rebuilds an IndexedSelection from a saved ten-slot list. Kinds 14 and
 * 24 to 26, and every id without a case, throw IllegalArgumentException naming the id, and the
 * catch rethrows every throwable unchanged.
 */
package unnamed;

import android.util.Log;

import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Single Invokable whose behavior is picked by id. Each case casts its argument, so a wrong type
 * throws ClassCastException and null throws NullPointerException from getClass().
 * Kinds 16 and 20-23 set a heading's semantics (BuilderDefaults). Kinds 14, 24-26 and the default are split off into ValueConverter2Cases (pending/).
 */
public final class ValueConverter2 implements Invokable {
    public final byte id;

    public ValueConverter2(FilmQueryRepository filmQueryRepository, byte b) {
        this.id = b;
    }

    public ValueConverter2(byte b) {
        this.id = b;
    }

    @Override // unnamed.Invokable
    public final Object invoke(Object obj) {
        try {
            byte[] bArr = null;
            switch (this.id) {
                // The cast and null check still run, so a non-String or null argument fails before
                // "?" is returned.
                case 0:
                    ((String) obj).getClass();
                    return "?";
                case 1:
                    ((Builder2) obj).getClass();
                    return UnitValue.INSTANCE;
                // Kinds 2 and 9 share one check: the argument must be a non-null Integer.
                case 2:
                case 9:
                    ((Integer) obj).getClass();
                    return UnitValue.INSTANCE;
                case 3:
                    ((Mode) obj).getClass();
                    return UnitValue.INSTANCE;
                // These eight kinds only require a non-null Long.
                case 4:
                case 5:
                case 6:
                case 7:
                case 8:
                case 15:
                case 17:
                case 18:
                    ((Long) obj).getClass();
                    return UnitValue.INSTANCE;
                case 10:
                    // Kinds 10 to 13 accept any type, and getClass() only rejects null.
                    obj.getClass();
                    return UnitValue.INSTANCE;
                case 11:
                    obj.getClass();
                    return UnitValue.INSTANCE;
                case 12:
                    obj.getClass();
                    return UnitValue.INSTANCE;
                case 13:
                    obj.getClass();
                    return UnitValue.INSTANCE;
                case 14:
                    // Kinds implemented in ValueConverter2Cases fail here instead of returning a
                    // value. For id 14 the message reads "ValueConverter2 kind 14 is in
                    // ValueConverter2Cases".
                    throw new IllegalArgumentException("ValueConverter2 kind " + this.id + " is in ValueConverter2Cases");
                case 16:
                    Builder2 inputActions = (Builder2) obj;
                    inputActions.getClass();
                    BuilderDefaults.apply(inputActions);
                    return UnitValue.INSTANCE;
                case 19:
                    // IndexedSelection's saver (SPEC): the list that FunctionDispatch kind 10 saved.
                    List list = (List) obj;
                    // The list needs at least ten slots, or get throws IndexOutOfBoundsException.
                    // Slots 4 to 7 are null-checked first, so a null there fails before slots 0 to
                    // 3 are read. Slots 4 and 5 feed the first map, and slots 6 and 7 the second.
                    list.getClass();
                    Object obj6 = list.get(4);
                    obj6.getClass();
                    List list2 = (List) obj6;
                    Object obj7 = list.get(5);
                    obj7.getClass();
                    List list3 = (List) obj7;
                    Object obj8 = list.get(6);
                    obj8.getClass();
                    List list4 = (List) obj8;
                    Object obj9 = list.get(7);
                    obj9.getClass();
                    List list5 = (List) obj9;
                    // Slots 0 and 8 are cast without a null check, so those Strings may be null,
                    // while slots 1 to 3 must be non-null Integers.
                    String str = (String) list.get(0);
                    Object obj3 = list.get(1);
                    obj3.getClass();
                    int intValue = ((Integer) obj3).intValue();
                    Object obj4 = list.get(2);
                    obj4.getClass();
                    int intValue2 = ((Integer) obj4).intValue();
                    Object obj5 = list.get(3);
                    obj5.getClass();
                    int intValue3 = ((Integer) obj5).intValue();
                    // Slot 9 is unboxed inline, so a null there throws NullPointerException while
                    // the IndexedSelection is being built. A list starting "id", 3, 0, 1 yields an
                    // IndexedSelection whose first four arguments are "id", 3, 0, 1.
                    return new IndexedSelection(str, intValue, intValue2, intValue3, ComposeHelpers.listToMap(CollectionUtils.pairUp(list2, list3)), ComposeHelpers.listToMap(CollectionUtils.pairUp(list4, list5)), (String) list.get(8), ((Integer) list.get(9)).intValue());
                case 20:
                    Builder2 inputActions2 = (Builder2) obj;
                    inputActions2.getClass();
                    BuilderDefaults.apply(inputActions2);
                    return UnitValue.INSTANCE;
                case 21:
                    Builder2 inputActions3 = (Builder2) obj;
                    inputActions3.getClass();
                    BuilderDefaults.apply(inputActions3);
                    return UnitValue.INSTANCE;
                case 22:
                    Builder2 inputActions4 = (Builder2) obj;
                    inputActions4.getClass();
                    BuilderDefaults.apply(inputActions4);
                    return UnitValue.INSTANCE;
                case 23:
                    Builder2 inputActions5 = (Builder2) obj;
                    inputActions5.getClass();
                    BuilderDefaults.apply(inputActions5);
                    return UnitValue.INSTANCE;
                case 24:
                    throw new IllegalArgumentException("ValueConverter2 kind " + this.id + " is in ValueConverter2Cases");
                case 25:
                    throw new IllegalArgumentException("ValueConverter2 kind " + this.id + " is in ValueConverter2Cases");
                case 26:
                    throw new IllegalArgumentException("ValueConverter2 kind " + this.id + " is in ValueConverter2Cases");
                case 27:
                    ((String) obj).getClass();
                    // Any non-null String is accepted, and the result never depends on its
                    // content.
                    return Boolean.TRUE;
                case 28:
                    String message = (String) obj;
                    message.getClass();
                    // Logs the message at info level with android.util.Log under the tag
                    // VodImport, then returns Unit.
                    Log.i("VodImport", message);
                    return UnitValue.INSTANCE;
                default:
                    // Ids with no case of their own, including 29 and above and all negative
                    // bytes, end here with the same IllegalArgumentException.
                    throw new IllegalArgumentException("ValueConverter2 kind " + this.id + " is in ValueConverter2Cases");
            }
        } catch (Throwable throwable) {
            // sneakyThrow always throws, so the throw before the call never runs; it only marks
            // the end of the catch block for flow analysis.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
