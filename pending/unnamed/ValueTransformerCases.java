/*
 * Acts as a one-argument function whose behaviour is fixed by the kind byte chosen at
 * construction. invoke casts its argument to the type that kind expects, then returns a computed
 * value, Unit, or null for kinds it does not handle. The text kinds read the cursor from the low
 * half of the controller's packed selection and turn a boundary position into a DeleteRange that
 * counts characters before or after the cursor. The other kinds build values from a list, expand a
 * styled link range, fill builders, or render a type projection as text.
 */
package unnamed;

import kotlin.reflect.KType;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.List;

/**
 * ValueTransformer's kinds 3, 6-14, 17, 18, 21, 22, 24 and 25 (with the TypeDescriptor constructor, which builds
 * kind 24), split off from it with their lines kept: each names a class or member with no file yet (Placement,
 * NoValue, Handler3/DeleteRange/SelectionRange, AlignmentValue, EditorValue, LinkItem/TickerConfig, SemanticKeys,
 * Builder3, ProjectionEntry/VarianceKind, MarkState)
 */
public final class ValueTransformerCases implements Invokable {
    /**
     * Fixed for the object's lifetime, so each instance always runs the same branch of invoke.
     */
    public final byte kind;

    public ValueTransformerCases(byte b) {
        this.kind = b;
    }

    /**
     * The owner argument is not stored, so every instance built this way runs the
     * projection-rendering branch.
     */
    public ValueTransformerCases(TypeDescriptor owner) {
        this.kind = (byte) 24;
    }

    @Override
    public final Object invoke(Object obj) {
        byte b = this.kind;
        boolean isCleared = true;
        Object result = null;
        kotlin.Unit unit = UnitResult.INSTANCE;

        switch (b) {
            case 3: {
                Placement placement = (Placement) obj;
                return unit;
            }
            case 6: {
                ((Integer) obj).intValue();
                return NoValue.INSTANCE;
            }
            case 7: {
                TextSelectionController controller = (TextSelectionController) obj;
                String text = controller.visibleText.text;
                long j = controller.selectionPacked;
                int i = SelectionRange.ORIGIN;
                // The cursor is the low 32 bits of selectionPacked. For example,
                // 0x0000000500000003 gives cursor 3.
                int cursor = (int) (j & 4294967295L);
                int previous;
                // A cursor at 0 has nothing before it, so previous stays -1 and the method returns
                // null.
                if (cursor > 0) {
                    Handler3 handler3 = MiscUtils.findHandler();
                    if (handler3 == null) {
                        if (cursor > 0) {
                            previous = Character.offsetByCodePoints(text, cursor, -1);
                        } else {
                            previous = -1;
                        }
                    } else {
                        // Asks the handler for the cluster start of the character just before the
                        // cursor. A null handler or a negative answer falls back to stepping back
                        // one code point. For text "a" followed by a surrogate-pair emoji and
                        // cursor 3, offsetByCodePoints returns 1.
                        previous = handler3.clusterStart(text, cursor - 1);
                        if (previous < 0) {
                            if (cursor > 0) {
                                previous = Character.offsetByCodePoints(text, cursor, -1);
                            } else {
                                previous = -1;
                            }
                        }
                    }
                } else {
                    previous = -1;
                }
                if (previous != -1) {
                    // Distance from the previous boundary back to the cursor. In the emoji
                    // example, 3 - 1 = 2, which gives DeleteRange(2, 0).
                    int before = (int) (controller.selectionPacked & 4294967295L) - previous;
                    result = new DeleteRange(before, 0);
                }
                // Null means there is no earlier boundary and nothing to delete.
                return result;
            }
            case 8: {
                TextSelectionController controller = (TextSelectionController) obj;
                String text = controller.visibleText.text;
                long j = controller.selectionPacked;
                int i = SelectionRange.ORIGIN;
                // A result of -1 is treated as "no following boundary", and the method then
                // returns null.
                int next = MiscUtils.getFollowingBoundary((int) (j & 4294967295L), text);
                if (next != -1) {
                    // Characters between the cursor and the next boundary. For example, cursor 4
                    // and next 6 give DeleteRange(0, 2).
                    int after = next - (int) (controller.selectionPacked & 4294967295L);
                    result = new DeleteRange(0, after);
                }
                return result;
            }
            case 9: {
                TextSelectionController controller = (TextSelectionController) obj;
                // Null from getPrevLineEnd yields a null result. Otherwise the range reaches back
                // from the cursor: cursor 10 and line end 7 give DeleteRange(3, 0).
                Number num = controller.getPrevLineEnd();
                if (num != null) {
                    int iIntValue = num.intValue();
                    long j = controller.selectionPacked;
                    int i = SelectionRange.ORIGIN;
                    result = new DeleteRange(((int) (j & 4294967295L)) - iIntValue, 0);
                }
                return result;
            }
            case 10: {
                TextSelectionController controller = (TextSelectionController) obj;
                // Deletes forward from the cursor to the next line start. For example, cursor 4
                // and start 9 give DeleteRange(0, 5).
                Number num = controller.getNextLineStart();
                if (num != null) {
                    int iIntValue = num.intValue();
                    long j = controller.selectionPacked;
                    int i = SelectionRange.ORIGIN;
                    result = new DeleteRange(0, iIntValue - ((int) (j & 4294967295L)));
                }
                return result;
            }
            case 11: {
                TextSelectionController controller = (TextSelectionController) obj;
                // Same shape as kind 9, measured from the cursor back to getCursorLineEnd.
                Number num = controller.getCursorLineEnd();
                if (num != null) {
                    int iIntValue = num.intValue();
                    long j = controller.selectionPacked;
                    int i = SelectionRange.ORIGIN;
                    result = new DeleteRange(((int) (j & 4294967295L)) - iIntValue, 0);
                }
                return result;
            }
            case 12: {
                TextSelectionController controller = (TextSelectionController) obj;
                // Same shape as kind 10, measured from the cursor forward to getCursorLineStart.
                Number num = controller.getCursorLineStart();
                if (num != null) {
                    int iIntValue = num.intValue();
                    long j = controller.selectionPacked;
                    int i = SelectionRange.ORIGIN;
                    result = new DeleteRange(0, iIntValue - ((int) (j & 4294967295L)));
                }
                return result;
            }
            case 13: {
                List list = (List) obj;
                Object defaults = OrientedValue.DEFAULT;
                // Element 1 must be a non-null Boolean and element 0 a non-null Float. A null
                // element throws NullPointerException, and a list shorter than two throws
                // IndexOutOfBoundsException.
                Object obj3 = list.get(1);
                obj3.getClass();
                // True selects Vertical and false selects Horizontal.
                AlignmentValue alignment = ((Boolean) obj3).booleanValue() ? AlignmentValue.Vertical : AlignmentValue.Horizontal;
                Object obj2 = list.get(0);
                obj2.getClass();
                float zoomLevel = (Float) obj2;
                return new OrientedValue(alignment, zoomLevel);
            }
            case 14: {
                EditorValue value = (EditorValue) obj;
                return unit;
            }
            case 17: {
                RangeItem range = (RangeItem) obj;
                Object item = range.item;

                if (item instanceof LinkItem) {
                    LinkStyles anchor = ((LinkItem) item).styles();
                    // A second range is added only for a LinkItem with at least one of its four
                    // styles set. Any other item falls through to the one-element list at the end.
                    if (anchor != null && (anchor.style != null || anchor.focusedStyle != null || anchor.hoveredStyle != null || anchor.pressedStyle != null)) {
                        Object linkItem = range.item;
                        linkItem.getClass();
                        LinkStyles linkStyles = ((LinkItem) linkItem).styles();
                        TickerConfig style;
                        // If only focused, hovered or pressed is set, style is null here and a
                        // TickerConfig with default arguments is used instead.
                        if (linkStyles == null || (style = linkStyles.style) == null) {
                            style = new TickerConfig(0L, 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null, 65535);
                        }
                        RangeItem[] ranges = new RangeItem[2];
                        int start = range.start;
                        int end = range.end;
                        // The original range comes first, followed by a range over the same start
                        // and end that carries the chosen style.
                        ranges[0] = range;
                        ranges[1] = new RangeItem(start, end, style);
                        return ComposeUtilKt.newArrayListCopy(ranges);
                    }
                }
                return ComposeUtilKt.newArrayListCopy(new RangeItem[]{range});
            }
            case 18:
                ((Builder2) obj).set(SemanticKeys.FLAG, unit);
                return unit;
            case 21: {
                Builder3 builder = (Builder3) obj;
                builder.getClass();
                Deferred2 def = Deferred2.DEFAULT;
                // All four directions receive the same Deferred2.DEFAULT value.
                builder.setLeft(def);
                builder.setRight(def);
                builder.setUp(def);
                builder.setDown(def);
                return unit;
            }
            case 22: {
                Builder2 receiver = (Builder2) obj;
                receiver.getClass();
                BuilderHelper.setIndex(receiver, 0);
                return unit;
            }
            case 24: {
                ProjectionEntry entry = (ProjectionEntry) obj;
                entry.getClass();
                VarianceKind variance = entry.variance;
                // A null variance renders as the star projection "*", and the type is not read.
                if (variance == null) {
                    result = "*";
                } else {
                    KType type = entry.type;
                    TypeDescriptor descriptor = type instanceof TypeDescriptor ? (TypeDescriptor) type : null;
                    String str;
                    if (descriptor != null) {
                        // TypeDescriptor types use describe(true). Anything else uses
                        // String.valueOf, which gives "null" for a null type.
                        str = descriptor.describe(true);
                    } else {
                        str = String.valueOf(type);
                    }
                    // Ordinal 0 renders the type alone, 1 prefixes "in " and 2 prefixes "out ".
                    // For ordinal 2 and type text kotlin.String the result is "out kotlin.String".
                    // Any other ordinal calls Errors.throwUnsupported.
                    int ordinal = variance.ordinal();
                    if (ordinal != 0) {
                        if (ordinal != 1) {
                            if (ordinal == 2) {
                                result = "out ".concat(str);
                            } else {
                                Errors.throwUnsupported();
                            }
                        } else {
                            result = "in ".concat(str);
                        }
                    } else {
                        result = str;
                    }
                }
                return result;
            }
            case 25: {
                MarkState state = (MarkState) obj;
                state.getClass();
                // Sets the flag on the given state object itself and keeps no copy.
                state.marked = true;
                return unit;
            }
            default:
                // Kinds without a branch here return null rather than throwing.
                return null;
        }
    }
}
