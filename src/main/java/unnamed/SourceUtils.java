package unnamed;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.PreferenceDataStoreFactory;
import androidx.datastore.preferences.core.Preferences;

/** Makes a preferences store (the served DataStore) from its migrations and its file. */
public final class SourceUtils {
    private SourceUtils() {
    }

    public static DataStore<Preferences> combine(LambdaSource source, ContextLambda file) {
        return PreferenceDataStoreFactory.INSTANCE.create(null, source.produceMigrations.invoke(file.context.getApplicationContext()), file);
    }
}
