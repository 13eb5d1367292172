/*
 * Maps a kind byte to one of several small one-argument functions behind Invokable. Some kinds
 * only cast or null-check the argument and return Unit. Others return a new concurrent key set, a
 * holder's value, StringUtils.drop(1, str), a fixed programme SQL query or a density-scaled
 * rectangle, or they call BuilderHelper.reset. The object holds no state beyond kind.
 */
package unnamed;

import kotlin.Unit;
import java.util.concurrent.ConcurrentHashMap;

/**
 * kind selects the action. Many kinds share identical bodies. Kind 4, whose class has no file yet, is split off
 * into DatabaseQueryHandlerCases (pending/).
 */
public final class DatabaseQueryHandler implements Invokable {
    /**
     * Set once at construction; a value outside 0 to 28, including a negative byte, falls to the
     * default branch and needs a Builder2 argument.
     */
    public final byte kind;

    public DatabaseQueryHandler(byte b) {
        this.kind = b;
    }

    @Override // unnamed.Invokable
    public final Object invoke(Object obj) {
        int i = this.kind;
        Unit unitValue = Unit.INSTANCE;
        switch (i) {
            case 0:
            case 1:
                // Kinds 0 and 1 only cast the argument: a non-Canvas2 throws ClassCastException, a
                // null passes, and Unit is returned.
                Canvas2 canvas2 = (Canvas2) obj;
                return unitValue;
            case 2:
                ((Long) obj).getClass();
                // The Long is only null-checked, and each call returns a new, empty, thread-safe
                // Set backed by ConcurrentHashMap, whatever the number.
                return ConcurrentHashMap.newKeySet();
            case 3:
                Holder2 holder = (Holder2) obj;
                holder.getClass();
                // Null-checks the holder and hands back its value field unchanged.
                return holder.value;
            case 4:
                throw new IllegalArgumentException("DatabaseQueryHandler kind " + this.kind + " is in DatabaseQueryHandlerCases");
            case 5:
                String str = (String) obj;
                str.getClass();
                // Throws NullPointerException on a null string before calling StringUtils.drop.
                return StringUtils.drop(1, str);
            case 6:
                ((Boolean) obj).getClass();
                return unitValue;
            case 7:
                ((Long) obj).getClass();
                return unitValue;
            case 8:
                ((String) obj).getClass();
                // The same SQL text is returned for any non-null String. Its four placeholders
                // bind source id, channel key and two time bounds, selecting programmes whose stop
                // is after the first bound and whose start is before the second, i.e. overlapping
                // that window.
                return "SELECT source_id, channel_key, start_utc, stop_utc, title FROM programme WHERE source_id = ? AND channel_key = ? AND stop_utc > ? AND +start_utc < ?";
            case 9:
                ((Builder2) obj).getClass();
                // Kinds 9 to 13, 15 to 28 and the default all hide the node from accessibility services.
                BuilderHelper.reset((Builder2) obj);
                return unitValue;
            case 10:
                ((Builder2) obj).getClass();
                BuilderHelper.reset((Builder2) obj);
                return unitValue;
            case 11:
                ((Builder2) obj).getClass();
                BuilderHelper.reset((Builder2) obj);
                return unitValue;
            case 12:
                ((Builder2) obj).getClass();
                BuilderHelper.reset((Builder2) obj);
                return unitValue;
            case 13:
                ((Builder2) obj).getClass();
                BuilderHelper.reset((Builder2) obj);
                return unitValue;
            case 14:
                // Multiplies each BoxSpec value by the density. Left and top become the origin
                // unrounded, while right and bottom are origin plus scaled size, rounded up by
                // Math.ceil. Example: density 2, left 3 and width 10.4 give left 6 and right
                // ceil(20.8 + 6) = 27.
                DensityScope densityScope = (DensityScope) obj;
                densityScope.getClass();
                float left = BoxSpec.left;
                float f = densityScope.getDensity() * left;
                float top = BoxSpec.top;
                float f1 = densityScope.getDensity() * top;
                float width = BoxSpec.width;
                float f2 = (float) Math.ceil(densityScope.getDensity() * width + f);
                float height = BoxSpec.height;
                float f3 = (float) Math.ceil(densityScope.getDensity() * height + f1);
                // Returns whatever densityScope.withBounds yields for the computed Rect2.
                return densityScope.withBounds(new Rect2(f, f1, f2, f3));
            case 15:
                ((Builder2) obj).getClass();
                BuilderHelper.reset((Builder2) obj);
                return unitValue;
            case 16:
                ((Builder2) obj).getClass();
                BuilderHelper.reset((Builder2) obj);
                return unitValue;
            case 17:
                ((Builder2) obj).getClass();
                BuilderHelper.reset((Builder2) obj);
                return unitValue;
            case 18:
                ((Builder2) obj).getClass();
                BuilderHelper.reset((Builder2) obj);
                return unitValue;
            case 19:
                ((Builder2) obj).getClass();
                BuilderHelper.reset((Builder2) obj);
                return unitValue;
            case 20:
                ((Builder2) obj).getClass();
                BuilderHelper.reset((Builder2) obj);
                return unitValue;
            case 21:
                ((Builder2) obj).getClass();
                BuilderHelper.reset((Builder2) obj);
                return unitValue;
            case 22:
                ((Builder2) obj).getClass();
                BuilderHelper.reset((Builder2) obj);
                return unitValue;
            case 23:
                ((Builder2) obj).getClass();
                BuilderHelper.reset((Builder2) obj);
                return unitValue;
            case 24:
                ((Builder2) obj).getClass();
                BuilderHelper.reset((Builder2) obj);
                return unitValue;
            case 25:
                ((Builder2) obj).getClass();
                BuilderHelper.reset((Builder2) obj);
                return unitValue;
            case 26:
                ((Builder2) obj).getClass();
                BuilderHelper.reset((Builder2) obj);
                return unitValue;
            case 27:
                ((Builder2) obj).getClass();
                BuilderHelper.reset((Builder2) obj);
                return unitValue;
            case 28:
                ((Builder2) obj).getClass();
                BuilderHelper.reset((Builder2) obj);
                return unitValue;
            // Every kind without its own case lands here, so the argument must be a non-null
            // Builder2.
            default:
                ((Builder2) obj).getClass();
                BuilderHelper.reset((Builder2) obj);
                return unitValue;
        }
    }
}
