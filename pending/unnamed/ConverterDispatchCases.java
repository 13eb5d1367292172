/*
 * Converts one input into a value chosen by kind, mostly rebuilding objects from the lists or
 * boxed numbers that savers store. List slots are read by fixed position, nested slots pass
 * through the matching restorer reached from pw7, and the parts are combined into a new object.
 * Kind 1 draws a delegate's content and kind 7 always throws RequestException. A missing required
 * part usually fails with NullPointerException at the getClass call after it, a wrong type fails
 * with ClassCastException and a short list fails with IndexOutOfBoundsException.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * ConverterDispatch's kinds 1, 7, 10, 12-28 and its default body, split off from it with their lines kept: each names
 * a class with no file yet (DrawScopeDelegate.drawContent2, Database/Request/RequestException, a concrete Modifier2,
 * the text savers' classes).
 */
public final class ConverterDispatchCases implements Invokable {
    /**
     * Any kind that has no case below, such as 0 or 11, runs the default branch.
     */
    public final byte kind;

    public ConverterDispatchCases(byte kind) {
        this.kind = kind;
    }

    /**
     * The database argument is not kept; this constructor only fixes kind 7.
     */
    public ConverterDispatchCases(Database database) {
        this.kind = 7;
    }

    @Override
    public final Object invoke(Object input) {
        switch (this.kind) {
            case 1: {
                DrawScopeDelegate delegate = (DrawScopeDelegate) input;
                // A null input fails here with NullPointerException before drawContent2 runs.
                delegate.getClass();
                delegate.drawContent2();
                return Unit.INSTANCE;
            }
            case 7: {
                ((Request) input).getClass();
                // Kind 7 never returns normally: a non-Request input fails the cast with
                // ClassCastException, and any other input reaches this throw.
                throw new RequestException(0);
            }
            case 10: {
                Map map = (Map) input;
                return new Modifier2(map);
            }
            case 12: {
                input.getClass();
                List list = (List) input;
                Object firstValue = list.get(0);
                Invokable restore = (Invokable) pw7.h.s;
                Boolean falseValue = Boolean.FALSE;
                // Each of the four slots becomes null when it holds null or Boolean.FALSE and is
                // otherwise restored through pw7.h.s, so unlike most kinds a null part is allowed
                // here.
                yu8 first = !Intrinsics.areEqual(firstValue, falseValue) && firstValue != null
                        ? (yu8) restore.invoke(firstValue)
                        : null;
                Object secondValue = list.get(1);
                yu8 second = !Intrinsics.areEqual(secondValue, falseValue) && secondValue != null
                        ? (yu8) restore.invoke(secondValue)
                        : null;
                Object thirdValue = list.get(2);
                yu8 third = !Intrinsics.areEqual(thirdValue, falseValue) && thirdValue != null
                        ? (yu8) restore.invoke(thirdValue)
                        : null;
                Object fourthValue = list.get(3);
                yu8 fourth = !Intrinsics.areEqual(fourthValue, falseValue) && fourthValue != null
                        ? (yu8) restore.invoke(fourthValue)
                        : null;
                // e.g. [x, false, null, y] gives an mb9 with restored x first, null second and
                // third, and restored y fourth.
                return new mb9(first, second, third, fourth);
            }
            case 13: {
                input.getClass();
                List list = (List) input;
                // Slot 1 is read before slot 0; the items may come out null from a FALSE or null
                // slot, but the text in slot 0 is required and a null one fails at
                // text.getClass().
                Object itemsValue = list.get(1);
                kq7 saver = pw7.a;
                List items = !Intrinsics.areEqual(itemsValue, Boolean.FALSE) && itemsValue != null
                        ? (List) ((Invokable) saver.s).invoke(itemsValue)
                        : null;
                Object textValue = list.get(0);
                String text = null;
                if (textValue != null) {
                    text = (String) textValue;
                }

                text.getClass();
                return new ck(items, text);
            }
            case 14: {
                input.getClass();
                // Kinds 14, 21, 23, 24, 26 and 27 each wrap one unboxed Integer; a null input
                // fails at getClass, and a Long or other number fails at the cast.
                int value = (Integer) input;
                return new s99(value);
            }
            case 15: {
                input.getClass();
                List list = (List) input;
                float first = ((Number) list.get(0)).floatValue();
                float second = ((Number) list.get(1)).floatValue();
                return new ya9(first, second);
            }
            case 16: {
                input.getClass();
                List list = (List) input;
                Object staticValue = za9.c;
                Object firstValue = list.get(0);
                kc9[] unitTypes = jc9.b;
                Invokable restore = pw7.v.s;
                Boolean falseValue = Boolean.FALSE;
                Intrinsics.areEqual(firstValue, falseValue);
                jc9 first;
                // Only a null slot skips restore, and it then fails at first.getClass(); any other
                // value, Boolean.FALSE included, is passed to restore.
                if (firstValue != null) {
                    first = (jc9) restore.invoke(firstValue);
                } else {
                    first = null;
                }

                first.getClass();
                long firstPacked = first.a;
                Object secondValue = list.get(1);
                Intrinsics.areEqual(secondValue, falseValue);
                jc9 second = null;
                if (secondValue != null) {
                    second = (jc9) restore.invoke(secondValue);
                }

                second.getClass();
                long secondPacked = second.a;
                // Both restored values are reduced to their a fields before za9 is built.
                return new za9(firstPacked, secondPacked);
            }
            case 17: {
                Object staticValue = h33.s;
                input.getClass();
                int value = (Integer) input;
                return new h33(value);
            }
            case 18: {
                input.getClass();
                // Needs a Float exactly; an Integer or a Double input fails the cast.
                float value = (Float) input;
                return new l40(value);
            }
            case 19: {
                input.getClass();
                List list = (List) input;
                Object startValue = list.get(0);
                Integer start;
                if (startValue != null) {
                    start = (Integer) startValue;
                } else {
                    start = null;
                }

                // Both slots must hold Integers, since a null start or end fails at getClass;
                // pu7.a turns the pair into the one long that sb9 wraps.
                start.getClass();
                int startIndex = start.intValue();
                Object endValue = list.get(1);
                Integer end = null;
                if (endValue != null) {
                    end = (Integer) endValue;
                }

                end.getClass();
                long packed = pu7.a(startIndex, end.intValue());
                return new sb9(packed);
            }
            case 20: {
                input.getClass();
                List list = (List) input;
                Object staticValue = wh8.d;
                Object colorValue = list.get(0);
                int staticInt = l61.h;
                Boolean falseValue = Boolean.FALSE;
                Intrinsics.areEqual(colorValue, falseValue);
                l61 color;
                // A FALSE color slot gives l61.g, any other non-null slot must be an Integer
                // converted by fc.f, and a null slot fails at color.getClass().
                if (colorValue != null) {
                    if (Intrinsics.areEqual(colorValue, Boolean.FALSE)) {
                        color = new l61(l61.g);
                    } else {
                        color = new l61(fc.f((Integer) colorValue));
                    }
                } else {
                    color = null;
                }

                color.getClass();
                long colorPacked = color.a;
                Object offsetValue = list.get(1);
                ow7 offsetSaver = pw7.x;
                Intrinsics.areEqual(offsetValue, falseValue);
                a96 offset;
                if (offsetValue != null) {
                    // The offset slot goes through the restorer reached from pw7.x; a null offset
                    // fails at offset.getClass(), as does a null radius below.
                    offset = (a96) offsetSaver.s.e(offsetValue);
                } else {
                    offset = null;
                }

                offset.getClass();
                long offsetPacked = offset.a;
                Object radiusValue = list.get(2);
                Float radius = null;
                if (radiusValue != null) {
                    radius = (Float) radiusValue;
                }

                radius.getClass();
                float radiusFloat = radius.floatValue();
                // The list holds color, offset and radius, but wh8 takes radius first and then the
                // color and offset values.
                return new wh8(radiusFloat, colorPacked, offsetPacked);
            }
            case 21: {
                input.getClass();
                int value = (Integer) input;
                return new b89(value);
            }
            case 22: {
                input.getClass();
                List list = (List) input;
                Object labelValue = list.get(0);
                String label;
                if (labelValue != null) {
                    label = (String) labelValue;
                } else {
                    label = null;
                }

                // The label is required, but a FALSE or null styles slot gives a k55 whose styles
                // are null.
                label.getClass();
                Object stylesValue = list.get(1);
                kq7 saver = pw7.i;
                mb9 styles = !Intrinsics.areEqual(stylesValue, Boolean.FALSE) && stylesValue != null
                        ? (mb9) ((Invokable) saver.s).invoke(stylesValue)
                        : null;
                return new k55(label, styles);
            }
            case 23: {
                input.getClass();
                int value = (Integer) input;
                return new v99(value);
            }
            case 24: {
                input.getClass();
                int value = (Integer) input;
                return new xz3(value);
            }
            case 25: {
                input.getClass();
                List list = (List) input;
                // Elements are restored through pw7.b in order, and a FALSE or null element fails
                // at range.getClass(), so the result never holds null and has the input's size; an
                // empty list gives an empty ArrayList.
                ArrayList result = new ArrayList<>(list.size());
                int size = list.size();

                for (int index = 0; index < size; ++index) {
                    Object item = list.get(index);
                    kq7 saver = pw7.b;
                    bk range;
                    if (!Intrinsics.areEqual(item, Boolean.FALSE) && item != null) {
                        range = (bk) ((Invokable) saver.s).invoke(item);
                    } else {
                        range = null;
                    }

                    range.getClass();
                    result.add(range);
                }

                return result;
            }
            case 26: {
                input.getClass();
                int value = (Integer) input;
                return new d33(value);
            }
            case 27: {
                input.getClass();
                int value = (Integer) input;
                return new e33(value);
            }
            case 28: {
                Boolean falseValue = Boolean.FALSE;
                // A bare Boolean.FALSE input returns a jc9 built from jc9.c without reading any
                // list.
                if (Intrinsics.areEqual(input, falseValue)) {
                    return new jc9(jc9.c);
                }

                input.getClass();
                List list = (List) input;
                Object numberValue = list.get(0);
                Number number;
                if (numberValue != null) {
                    // A non-null number slot must be a Float, not just any Number, or the cast
                    // throws ClassCastException.
                    number = (Float) numberValue;
                } else {
                    number = null;
                }

                number.getClass();
                float value = number.floatValue();
                Object typeValue = list.get(1);
                ow7 typeSaver = pw7.w;
                Intrinsics.areEqual(typeValue, falseValue);
                kc9 type = null;
                if (typeValue != null) {
                    type = (kc9) typeSaver.s.e(typeValue);
                }

                type.getClass();
                // mh8.t combines the float with the type's a field into the value jc9 wraps.
                return new jc9(mh8.t(value, type.a));
            }
            default:
                // Only Integer inputs equal to 0 or 1 pick the two fixed values; any other input,
                // a Long 0 or null included, gives kc9(0L), because areEqual compares with equals.
                return Intrinsics.areEqual(input, Integer.valueOf(0)) ? new kc9(8589934592L)
                        : Intrinsics.areEqual(input, Integer.valueOf(1)) ? new kc9(4294967296L) : new kc9(0L);
        }
    }
}
