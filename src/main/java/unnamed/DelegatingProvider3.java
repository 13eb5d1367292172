package unnamed;

import javax.inject.Provider;

public final class DelegatingProvider3
        implements Provider {
    public Provider delegate;

    // The delegate may be set only once.
    public static void setDelegate(DelegatingProvider3 provider, Provider invokable) {
        if (provider.delegate == null) {
            provider.delegate = invokable;
        } else {
            // A second assignment fails instead of replacing the delegate.
            Preconditions2.fail();
        }
    }

    @Override
    public final Object get() {
        Provider delegate = this.delegate;
        if (delegate != null) {
            return delegate.get();
        }
        // Reached when get runs before setDelegate.
        Preconditions2.fail();
        return null;
    }
}
