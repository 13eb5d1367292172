package unnamed;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.SavedStateViewModelFactory;
import androidx.lifecycle.ViewModelProvider;
import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * The served androidx {@link ComponentActivity} with the members the app's activity code uses:
 * {@code viewModelFactory()} is its default view-model factory (which a
 * subclass replaces) and {@code savedStateViewModelFactory} the activity's own lazily made SavedStateViewModelFactory.
 */
public abstract class BaseViewModelActivity extends ComponentActivity {
    public final Lazy savedStateViewModelFactory = LazyKt.lazy(() -> new SavedStateViewModelFactory(getApplication(), this,
            getIntent() != null ? getIntent().getExtras() : null));

    public ViewModelProvider.Factory viewModelFactory() {
        return (ViewModelProvider.Factory) savedStateViewModelFactory.getValue();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return viewModelFactory();
    }
}
