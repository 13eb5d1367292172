/*
 * Caches one ChannelRepository3 built from fixed settings and the latest Context2, and rebuilds it
 * in update only when needed. maxCount, primaryEnabled and secondaryEnabled are fixed at
 * Integer.MAX_VALUE, true and true, and items starts as the empty list.
 */
package unnamed;

import kotlin.collections.EmptyList;
import java.util.List;

public final class ScopedSourceHolder {
    public final SourcePage source;
    public final MinSize minSize;
    public final int maxCount;
    public final boolean primaryEnabled;
    public final boolean enabled;
    public final boolean secondaryEnabled;
    public final Density density;
    public final Executor executor;
    public final List items;
    public ChannelRepository3 repository;
    public Context2 context;

    public ScopedSourceHolder(SourcePage sourcePage, MinSize minSize, boolean enabled, Density density, Executor executor) {
        this.source = sourcePage;
        this.minSize = minSize;
        this.maxCount = Integer.MAX_VALUE;
        this.primaryEnabled = true;
        this.enabled = enabled;
        this.secondaryEnabled = true;
        this.density = density;
        this.executor = executor;
        this.items = EmptyList.INSTANCE;
    }

    public final void update(Context2 context2) {
        ChannelRepository3 channelRepository3 = this.repository;
        // Rebuilds when no repository exists yet, when the context is a different object
        // (identity, not equals), or when the current repository reports itself stale; otherwise
        // update does nothing.
        if (channelRepository3 == null || context2 != this.context || channelRepository3.isStale()) {
            this.context = context2;
            this.repository = new ChannelRepository3(this.source, StyleResolver.resolve(this.minSize, context2), this.items, this.density, this.executor, this.enabled);
        }
    }
}
