/*
 * Dispatches on the kind byte set at construction. Kinds handled here mostly check the argument's
 * type, and sometimes that it is non-null, then return Unit, a fixed value or the argument itself.
 * The kinds listed in the class comment throw IllegalArgumentException with the kind in the
 * message.
 */
package unnamed;

import kotlin.reflect.KType;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Kinds 3, 6-14, 17, 18, 21, 22, 24 and 25 (with the TypeDescriptor constructor, which builds kind 24) are split
 * off into ValueTransformerCases (pending/).
 */
public final class ValueTransformer implements Invokable {
    /**
     * Fixed at construction, so each instance always takes one branch.
     */
    public final byte kind;

    public ValueTransformer(byte b) {
        this.kind = b;
    }

    @Override
    public final Object invoke(Object obj) {
        byte b = this.kind;
        boolean isCleared = true;
        Object result = null;
        kotlin.Unit unit = UnitResult.INSTANCE;

        switch (b) {
            case 0:
                ((Builder2) obj).getClass();
                return unit;
            case 1: {
                Reference reference = (WeakReference) obj;
                reference.getClass();
                // isCleared is always true here, so the result is true when the referent has been
                // cleared and false while it is still reachable.
                return reference.get() != null ? false : isCleared;
            }
            case 2: {
                String it = (String) obj;
                // Returns the same string after rejecting null.
                it.getClass();
                return it;
            }
            case 3: {
                // For example, kind 3 throws with the message "ValueTransformer kind 3 is in
                // ValueTransformerCases".
                throw new IllegalArgumentException("ValueTransformer kind " + b + " is in ValueTransformerCases");
            }
            case 4:
                ((Builder2) obj).getClass();
                return unit;
            case 5:
                ((Builder2) obj).getClass();
                return unit;
            case 6: {
                throw new IllegalArgumentException("ValueTransformer kind " + b + " is in ValueTransformerCases");
            }
            case 7: {
                throw new IllegalArgumentException("ValueTransformer kind " + b + " is in ValueTransformerCases");
            }
            case 8: {
                throw new IllegalArgumentException("ValueTransformer kind " + b + " is in ValueTransformerCases");
            }
            case 9: {
                throw new IllegalArgumentException("ValueTransformer kind " + b + " is in ValueTransformerCases");
            }
            case 10: {
                throw new IllegalArgumentException("ValueTransformer kind " + b + " is in ValueTransformerCases");
            }
            case 11: {
                throw new IllegalArgumentException("ValueTransformer kind " + b + " is in ValueTransformerCases");
            }
            case 12: {
                throw new IllegalArgumentException("ValueTransformer kind " + b + " is in ValueTransformerCases");
            }
            case 13: {
                throw new IllegalArgumentException("ValueTransformer kind " + b + " is in ValueTransformerCases");
            }
            case 14: {
                throw new IllegalArgumentException("ValueTransformer kind " + b + " is in ValueTransformerCases");
            }
            case 15: {
                // Kinds 15 and 16 only cast. A null argument passes because casting null succeeds
                // and nothing dereferences it.
                List list = (List) obj;
                return unit;
            }
            case 16: {
                UpdateEvent event = (UpdateEvent) obj;
                return unit;
            }
            case 17: {
                throw new IllegalArgumentException("ValueTransformer kind " + b + " is in ValueTransformerCases");
            }
            case 18:
                throw new IllegalArgumentException("ValueTransformer kind " + b + " is in ValueTransformerCases");
            case 19:
                ((String) obj).getClass();
                // Any non-null string maps to "?".
                return "?";
            case 20:
                ((Builder2) obj).getClass();
                return unit;
            case 21: {
                throw new IllegalArgumentException("ValueTransformer kind " + b + " is in ValueTransformerCases");
            }
            case 22: {
                throw new IllegalArgumentException("ValueTransformer kind " + b + " is in ValueTransformerCases");
            }
            case 23:
                ((Long) obj).getClass();
                return unit;
            case 24: {
                throw new IllegalArgumentException("ValueTransformer kind " + b + " is in ValueTransformerCases");
            }
            case 25: {
                throw new IllegalArgumentException("ValueTransformer kind " + b + " is in ValueTransformerCases");
            }
            case 26:
                // Returns its argument unchanged, so null comes back as null.
                return (String) obj;
            case 27: {
                String it = (String) obj;
                // Always returns FALSE, whatever the string, null included.
                return Boolean.FALSE;
            }
            case 28: {
                // Casts without a null check and returns Unit.
                Canvas2 canvas = (Canvas2) obj;
                return unit;
            }
            default:
                ((String) obj).getClass();
                return "?";
        }
    }
}
