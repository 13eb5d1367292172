package unnamed;

import okhttp3.ResponseBody;

/**
 * The body reader SyncPlanner hands the public guide fetch (BundleUtils.request; written from its
 * call: the first commit's class was lost): kind 1 gives the response body's source to the file's
 * GuideFileLoader and returns its LoadResult.
 */
public final class GuideCallback implements Invokable {
    public final GuideFileLoader loader;
    public final byte kind;

    public GuideCallback(GuideFileLoader loader, byte kind) {
        this.loader = loader;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object body) {
        return this.loader.invoke(((ResponseBody) body).source());
    }
}
