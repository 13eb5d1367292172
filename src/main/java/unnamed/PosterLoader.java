package unnamed;

import android.content.Context;
import coil3.ComponentRegistry;
import coil3.EventListener;
import coil3.ImageLoader;
import coil3.Uri;
import coil3.map.Mapper;
import coil3.network.okhttp.OkHttpNetworkFetcher;
import coil3.request.ErrorResult;
import coil3.request.ImageRequest;
import coil3.request.SuccessResult;
import java.util.LinkedHashMap;
import java.util.Map;
import kotlin.jvm.internal.Reflection;
import okhttp3.Call;

/**
 * The app's poster loader: the served Coil {@link ImageLoader} the posters load through (a
 * PosterRef maps to its poster URL, fetched with the app's HTTP client), and the posters whose
 * load failed, so that a screen can show its placeholder at once ({@link #isKnownFailed}).
 */
public final class PosterLoader {
    /** How many failed artwork keys are remembered; the least recently used one goes first. */
    private static final int MAX_KNOWN_FAILED = 2000;

    public final ImageLoader imageLoader;
    /** Failed artwork keys, each with the time of its last failure; guarded by itself. */
    public final LinkedHashMap<ArtworkKey, Long> knownFailed = new LinkedHashMap<ArtworkKey, Long>(16, 0.75f, true) {
        @Override
        protected boolean removeEldestEntry(Map.Entry<ArtworkKey, Long> eldest) {
            return size() > MAX_KNOWN_FAILED;
        }
    };

    public PosterLoader(Context context, Call.Factory client) {
        ComponentRegistry components = new ComponentRegistry.Builder()
                .add((Mapper<PosterRef, String>) (ref, options) -> ref.posterUrl, Reflection.getOrCreateKotlinClass(PosterRef.class))
                .add(OkHttpNetworkFetcher.factory(client), Reflection.getOrCreateKotlinClass(Uri.class))
                .build();
        this.imageLoader = new ImageLoader.Builder(context)
                .components(components)
                .eventListener(new FailureListener())
                .build();
    }

    /**
     * The artwork key of a poster request's data: a PosterRef's poster, an artwork key itself;
     * null for any other data.
     */
    public static ArtworkKey toWrapper(Object data) {
        if (data instanceof PosterRef) {
            PosterRef ref = (PosterRef) data;
            return new PosterKey(ref.id, ref.type, ref.posterUrl);
        }
        if (data instanceof ArtworkKey) {
            return (ArtworkKey) data;
        }
        return null;
    }

    /** Whether the last load of this poster failed (and none has succeeded since). */
    public boolean isKnownFailed(PosterRef ref) {
        ArtworkKey key = toWrapper(ref);
        synchronized (knownFailed) {
            return knownFailed.containsKey(key);
        }
    }

    /** Records each request's outcome under its data's artwork key. */
    private final class FailureListener extends EventListener {
        @Override
        public void onError(ImageRequest request, ErrorResult result) {
            ArtworkKey key = toWrapper(request.getData());
            if (key != null) {
                synchronized (knownFailed) {
                    knownFailed.put(key, System.currentTimeMillis());
                }
            }
        }

        @Override
        public void onSuccess(ImageRequest request, SuccessResult result) {
            ArtworkKey key = toWrapper(request.getData());
            if (key != null) {
                synchronized (knownFailed) {
                    knownFailed.remove(key);
                }
            }
        }
    }
}
