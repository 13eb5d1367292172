package unnamed;

import android.util.Log;

/**
 * ExecutionTracker's default callbacks, chosen by kind: 8 is the default log (a line goes to the
 * "VodImport" log, where the import writes its other lines), 9 the default page-commit sink (the
 * page number is not used).
 */
public final class TaggedFunction implements Invokable {
    public final byte kind;

    public TaggedFunction(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object input) {
        if (kind == 8) {
            Log.i("VodImport", (String) input);
        }
        return UnitValue.INSTANCE;
    }
}
