package unnamed;

import android.os.Build;

public abstract class ApiFlags {

    public static final int DEFAULT_FLAGS;

    static {
        DEFAULT_FLAGS = 0;

        // Extension levels are only registered on API 30 and above.
        if (Build.VERSION.SDK_INT >= 30) {
            // Runs once, at class initialisation; below API 30 nothing is registered.
            ApiRegistry.register(30);
            ApiRegistry.register(31);
            ApiRegistry.register(33);
            ApiRegistry.register(1_000_000);
        }
    }

}
