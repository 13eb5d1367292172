package unnamed;

import android.content.Context;
import androidx.datastore.preferences.PreferenceDataStoreFile;
import java.io.File;

/**
 * A preferences store's file in the app's files, chosen by kind: 1 is the licence store, 4 the update check's store
 * (the names are this build's; no first-commit line names them).
 */
public final class ContextLambda implements Supplier2<File> {
    /** The update check's store file name (the stored manifest and check time). */
    public static final String UPDATE_STORE_NAME = "update";

    public final Context context;
    public final byte kind;

    public ContextLambda(Context context, byte kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public final File invoke() {
        switch (this.kind) {
            case 1:
                return PreferenceDataStoreFile.preferencesDataStoreFile(context, ServiceFactory.LICENCE_STORE_NAME);
            case 4:
                return PreferenceDataStoreFile.preferencesDataStoreFile(context, UPDATE_STORE_NAME);
            default:
                throw new IllegalStateException("ContextLambda kind " + this.kind + " has no store");
        }
    }
}
