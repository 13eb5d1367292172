package unnamed;

import android.app.Application;

/**
 * Hands the application to the singleton component's holder ({@link SingletonProvider}), which
 * builds the {@link AppGraphImpl} from it once (Hilt's ComponentSupplier for the application).
 */
public final class ComponentSupplier {
    public final Application application;

    public ComponentSupplier(Application application) {
        this.application = application;
    }
}
