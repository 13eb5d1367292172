package unnamed;

import android.content.Context;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

/**
 * A preferences store's migrations for a context, chosen by kind: kinds 8 (the licence store) and 23 (the update
 * store) are the served DataStore's default, no migration.
 */
public final class TaggedFactory implements Function1<Context, List> {
    public final byte kind;

    public TaggedFactory(byte kind) {
        this.kind = kind;
    }

    @Override
    public final List invoke(Context context) {
        return CollectionsKt.emptyList();
    }
}
