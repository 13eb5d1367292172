package unnamed;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.SavedStateViewModelFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;
import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * The served androidx {@link ComponentActivity} under the member names the app's activity code uses: {@code f()} is
 * its view-model store, {@code e()} its default creation extras, {@code d()} its default view-model factory (which a
 * subclass replaces) and {@code J} the activity's own lazily made SavedStateViewModelFactory.
 */
public abstract class BaseViewModelActivity extends ComponentActivity {
    public final Lazy J = LazyKt.lazy(() -> new SavedStateViewModelFactory(getApplication(), this,
            getIntent() != null ? getIntent().getExtras() : null));

    public ViewModelStore f() {
        return getViewModelStore();
    }

    public CreationExtras e() {
        return getDefaultViewModelCreationExtras();
    }

    public ViewModelProvider.Factory d() {
        return (ViewModelProvider.Factory) J.getValue();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return d();
    }
}
