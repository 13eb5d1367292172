package unnamed;

import kotlin.Unit;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * CleanupDispatcher's kinds 0-2, 5-8, 10 and 13, split off from it with their lines kept: each names a class or
 * member with no file yet (BuilderHelper.clear, AttachedView, Probe, AlphaValues, DrawScope helpers, ClassEntry)
 */
public final class CleanupDispatcherCases implements Invokable {
    public final byte kind;

    public CleanupDispatcherCases(byte b) {
        this.kind = b;
    }

    @Override // unnamed.Invokable
    public final Object invoke(Object obj) {
        // Any throwable, checked or not, leaves unchanged through rethrow.
        try {
            Unit unitValue = Unit.INSTANCE;
            switch (this.kind) {
                case 0:
                    Builder2 builder2 = (Builder2) obj;
                    // getClass() only forces a NullPointerException on null input; kinds 0 to 2
                    // then clear the builder the same way.
                    builder2.getClass();
                    BuilderHelper.clear(builder2);
                    return unitValue;
                case 1:
                    Builder2 builder22 = (Builder2) obj;
                    builder22.getClass();
                    BuilderHelper.clear(builder22);
                    return unitValue;
                case 2:
                    Builder2 builder23 = (Builder2) obj;
                    builder23.getClass();
                    BuilderHelper.clear(builder23);
                    return unitValue;
                case 5:
                    AttachedView attachedView = (AttachedView) obj;
                    // A view not attached to a window is left alone.
                    if (attachedView.isAttachedToWindow()) {
                        attachedView.refresh();
                    }
                    return unitValue;
                case 6:
                    FlagHolder flagHolder = (FlagHolder) obj;
                    flagHolder.getClass();
                    // The flag bit is set only on the first call; later calls change nothing until
                    // dirty is reset.
                    if (!flagHolder.dirty) {
                        flagHolder.flags |= 32768;
                        flagHolder.dirty = true;
                    }
                    return unitValue;
                case 7:
                    ((Probe) obj).getClass();
                    return false;
                case 8:
                    DrawScope drawScope = (DrawScope) obj;
                    drawScope.getClass();
                    float f = PlayerDefaults.FULL_ALPHA;
                    float px = drawScope.toPx(24.0f);
                    // size() packs width in the high 32 bits and height in the low 32. The alpha
                    // is 24 dp in px over the height, clamped to 0..1, e.g. 48 px over 96 px gives
                    // 0.5. A zero height gives 0 instead of dividing by zero.
                    DrawScope.drawBrush(drawScope, AlphaValues.of(Float.intBitsToFloat((int) (drawScope.size() & 4294967295L)) > 0.0f
                            ? Coroutines.clamp(px / Float.intBitsToFloat((int) (drawScope.size() & 4294967295L)), 0.0f, 1.0f) : 0.0f),
                            0L, 0L, 0.0f, null, 0, 126);
                    return unitValue;
                case 10:
                    DrawScope drawScope2 = (DrawScope) obj;
                    drawScope2.getClass();
                    long j = PlayerStrings.DEFAULT_COLOR;
                    // The corner radius is half the height, used for both x and y, so the ends are
                    // fully rounded; a height of 40 px gives a radius of 20 px.
                    float intBitsToFloat = Float.intBitsToFloat((int) (drawScope2.size() & 4294967295L)) / 2.0f;
                    DrawScope.drawRoundRect(drawScope2, j, 0L, 0L, ((long) Float.floatToRawIntBits(intBitsToFloat) << 32) | (Float.floatToRawIntBits(intBitsToFloat) & 4294967295L), null, 246);
                    return unitValue;
                case 13:
                    ClassEntryHolder classEntryHolder = (ClassEntryHolder) obj;
                    classEntryHolder.getClass();
                    ClassEntry classEntry = ClassRegistry.defaultEntry;
                    return CommonUtils2.isNotClassFile(classEntryHolder.entry);
                default:
                    return null;
            }
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        // The cast is erased, so th itself propagates; the RuntimeException return type only lets
        // callers write throw rethrow(th).
        throw (T) th;
    }
}
