package unnamed;

import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler;
import androidx.datastore.preferences.core.Preferences;
import kotlin.jvm.functions.Function1;

/**
 * A preferences store's corruption handler: the served ReplaceFileCorruptionHandler over the function that gives the
 * values a corrupt store file is replaced with.
 */
public final class LambdaSource {
    public final ReplaceFileCorruptionHandler<Preferences> handler;

    @SuppressWarnings("unchecked")
    public LambdaSource(Function1 produceNewData) {
        this.handler = new ReplaceFileCorruptionHandler<>(produceNewData);
    }
}
