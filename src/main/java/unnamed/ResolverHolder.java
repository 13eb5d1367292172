/*
 * Wraps one Android ContentResolver in a final field so it can be passed around.
 */
package unnamed;

import android.content.ContentResolver;

public final class ResolverHolder {
    public final ContentResolver resolver;

    public ResolverHolder(ContentResolver resolver) {
        this.resolver = resolver;
    }
}
