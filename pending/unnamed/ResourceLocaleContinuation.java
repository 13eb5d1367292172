/*
 * Continuation for CategoryLabelLoader.resolveCached that carries a cache map, key, language,
 * locale and resources. invokeSuspend saves the resumed value, sets the top bit of labelBits and
 * calls resolveCached again with null arguments and itself as the continuation.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import android.content.res.Resources;

import java.util.HashMap;
import java.util.Locale;

public final class ResourceLocaleContinuation extends Continuation3 {
    public HashMap cache;
    public String key;
    public String language;
    public Locale locale;
    public Object result;
    public int labelBits;
    public Resources resources;

    public ResourceLocaleContinuation(Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.labelBits |= Integer.MIN_VALUE;
        return CategoryLabelLoader.resolveCached(null, null, null, null, null, null, this);
    }
}
