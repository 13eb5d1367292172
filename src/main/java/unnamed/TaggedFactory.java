package unnamed;

import androidx.datastore.core.CorruptionException;
import androidx.datastore.preferences.core.Preferences;
import kotlin.jvm.functions.Function1;

/**
 * The values a corrupt preferences store is replaced with, chosen by kind: kind 8 (the licence store) gives empty
 * defaults. The first commit's kind 8 is CallbackDispatcher's, which also logs it and waits in pending/.
 */
public final class TaggedFactory implements Function1<CorruptionException, Preferences> {
    public final byte kind;

    public TaggedFactory(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Preferences invoke(CorruptionException exception) {
        return ObjectsUtil.emptyDefaults();
    }
}
