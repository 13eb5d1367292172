/*
 * Supplies one of MainActivity's view-model dependencies, chosen by a variant fixed at
 * construction: its view-model factory, its ViewModelStore or its default creation extras.
 */
package unnamed;

import app.norverio.MainActivity;

public final class MainActivityProvider implements Supplier2 {
    public final byte variant;
    public final MainActivity activity;

    /**
     * Each instance is tied to one activity and one variant, so repeated invoke calls always query
     * the same accessor.
     */
    public MainActivityProvider(MainActivity mainActivity, byte b) {
        this.variant = b;
        this.activity = mainActivity;
    }

    @Override
    public final Object invoke() {
        // Variants 0, 3 and 6 call viewModelFactory, and 1, 4 and 7 getViewModelStore. Every other value, including 2 and 5,
        // calls getDefaultViewModelCreationExtras.
        switch (this.variant) {
            case 0:
            case 3:
            case 6:
                return this.activity.viewModelFactory();
            case 1:
            case 4:
            case 7:
                return this.activity.getViewModelStore();
            default:
                return this.activity.getDefaultViewModelCreationExtras();
        }
    }
}
