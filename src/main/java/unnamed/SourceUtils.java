package unnamed;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.PreferenceDataStoreFactory;
import androidx.datastore.preferences.core.Preferences;
import java.util.Collections;

/** Makes a preferences store (the served DataStore) from its corruption handler and its file. */
public final class SourceUtils {
    private SourceUtils() {
    }

    public static DataStore<Preferences> combine(LambdaSource source, ContextLambda file) {
        return PreferenceDataStoreFactory.INSTANCE.create(source.handler, Collections.emptyList(), file);
    }
}
