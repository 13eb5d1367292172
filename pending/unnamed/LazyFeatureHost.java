/*
 * Builds its presenter through a lazy value created in the constructor with a LazyTypeLambda bound
 * to this host; getView reads that value and casts it to FeaturePresenter.
 */
package unnamed;

import kotlin.Lazy;

public final class LazyFeatureHost extends FeatureHostBase implements FeatureHost {
    public final Lazy lazyPresenter;

    public LazyFeatureHost(MediaOwner mediaOwner, String str, FeatureDescriptor featureDescriptor) {
        super(mediaOwner, str, featureDescriptor);
        this.lazyPresenter = LazyFactory.create(LazyMode.PUBLICATION, new LazyTypeLambda(this, (byte) 29));
    }

    @Override
    public final FeatureView getView() {
        return (FeaturePresenter) this.lazyPresenter.getValue();
    }
}
