package unnamed;

import android.content.Context;
import android.content.res.Resources;

/**
 * The build's sideload switches ("sideload_licence", "sideload_update"): boolean resources looked up
 * by name, so a build without the resource reads false.
 */
public final class AutoUpdatePreference {
    private AutoUpdatePreference() {
    }

    public static boolean loadBoolean$localization_release(Context context, String name) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier(name, "bool", context.getPackageName());
        return id != 0 && resources.getBoolean(id);
    }
}
