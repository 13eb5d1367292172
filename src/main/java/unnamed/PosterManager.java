/*
 * Keeps Coil image requests for poster artwork, grouped by target object. loadPosters matches a
 * target's requests to a new poster list: it keys up to 16 items by ArtworkKey, drops requests
 * whose key is gone or that are already disposed, and enqueues requests only for keys not yet
 * present, all at the fixed poster size. cancelRequests takes a target's whole map away and
 * disposes each of its requests. Both methods change requestsByTarget only while holding lock.
 */
package unnamed;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import android.content.Context;
import coil3.ImageLoader;
import coil3.request.Disposable;
import coil3.request.ImageRequest;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

public final class PosterManager {

    public final Context appContext;
    public final ImageLoader imageLoader;
    /**
     * Guards requestsByTarget; dispose() is always called on requests after this lock is released.
     */
    public final Object lock;

    /**
     * Maps each target to an insertion-ordered map from ArtworkKey to its pending request.
     */
    public final LinkedHashMap requestsByTarget;

    static {
        // width and height start at 0 so both static finals are assigned on every path, even when
        // a missing dimension is reported through Preconditions3.error.
        SizeSpec SizeSpecPoster = SizeSpec.POSTER;
        int width = 0;
        int height = 0;

        Number widthPx = SizeSpecPoster.widthPx;
        if (widthPx != null) {
            width = widthPx.intValue();
            Number heightPx = SizeSpecPoster.heightPx;
            if (heightPx != null) {
                height = heightPx.intValue();
            } else {
                Preconditions3.error("Required value was null.");
            }
        } else {
            Preconditions3.error("Required value was null.");
        }
        posterWidth = width;
        posterHeight = height;
    }

    public static final int posterHeight;

    public static final int posterWidth;

    public PosterManager(Context context, PosterLoader options) {
        // getClass() on a null value throws NullPointerException, so a null options or application
        // context fails here.
        options.getClass();
        // Requests are built on the application context, not on the context passed in.
        Context appContextFromContext = context.getApplicationContext();
        appContextFromContext.getClass();
        this.appContext = appContextFromContext;
        this.imageLoader = options.imageLoader;
        this.lock = new Object();
        this.requestsByTarget = new LinkedHashMap();
    }

    public final void cancelRequests(Object target) {
        List requests;
        synchronized (this.lock) {
            // Removing the whole entry means a later loadPosters for this target starts from an
            // empty map.
            LinkedHashMap removed = (LinkedHashMap) this.requestsByTarget.remove(target);
            Collection values;
            if (removed != null && (values = removed.values()) != null) {
                // Requests are collected while the lock is held, and dispose() is called on them only
                // after it is released.
                requests = CollectionsKt.toList((Iterable) values);
            } else {
                requests = null;
            }
            if (requests == null) {
                // An unknown target gives an empty list, so the dispose loop does nothing.
                requests = EmptyList.INSTANCE;
            }
        }

        for (Object request : requests) {
            request.getClass();
            ((Disposable) request).dispose();
        }
    }

    public final void loadPosters(Object target, ArrayList posters) {
        // Only the first 16 posters are handled; any later items are ignored.
        List posterList = CollectionsKt.take(posters, 16);
        // Keys are checked before lock is taken, and the first item without a key ends the call
        // with requestsByTarget unchanged; the set also merges duplicate keys.
        LinkedHashSet seenSources = new LinkedHashSet(posterList.size());
        for (Object item : (List<Object>) posterList) {
            item.getClass();
            ArtworkKey source = PosterLoader.toWrapper(item);
            if (source != null) {
                seenSources.add(source);
            } else {
                Preconditions3.argumentError("Unsupported poster data type: ".concat(item.getClass().getSimpleName()));
                return;
            }
        }

        ArrayList oldPosters = new ArrayList();
        ArrayList newPosters = new ArrayList();
        synchronized (this.lock) {
            LinkedHashMap requests = this.requestsByTarget;
            // A missing target gets a fresh map, which is removed again at the end if it is still
            // empty.
            Object existing = requests.get(target);
            if (existing == null) {
                existing = new LinkedHashMap();
                requests.put(target, existing);
            }

            LinkedHashMap pendingRequests = (LinkedHashMap) existing;
            Iterator entries = pendingRequests.entrySet().iterator();

            while (entries.hasNext()) {
                Object request = entries.next();
                request.getClass();
                Map.Entry kv = (Map.Entry) request;
                Object keyObject = kv.getKey();
                keyObject.getClass();
                ArtworkKey key = (ArtworkKey) keyObject;
                Object valueObject = kv.getValue();
                valueObject.getClass();
                Disposable val = (Disposable) valueObject;
                // A request is dropped when its source is no longer listed or when it is disposed;
                // only those not yet disposed are cancelled.
                if (!seenSources.contains(key) || val.isDisposed()) {
                    entries.remove();
                    if (!val.isDisposed()) {
                        oldPosters.add(val);
                    }
                }
            }

            for (Object item : (List<Object>) posterList) {
                item.getClass();
                ArtworkKey source = PosterLoader.toWrapper(item);
                if (source == null) {
                    throw new IllegalArgumentException(("Unsupported poster data type: ".concat(item.getClass().getSimpleName())).toString());
                }

                // A key listed twice in posters is queued twice here.
                if (!pendingRequests.containsKey(source)) {
                    newPosters.add(new Pair3(source, item));
                }
            }

            for (Pair3 pair : (ArrayList<Pair3>) newPosters) {
                ArtworkKey source = (ArtworkKey) pair.first;
                // The second copy of a repeated key is skipped here, because the first copy's
                // request was already put.
                if (pendingRequests.containsKey(source)) {
                    continue;
                }
                Object posterData = pair.second;
                ImageRequest.Builder requestBuilder = new ImageRequest.Builder(this.appContext);
                requestBuilder.data(posterData);
                // Every request asks for the same posterWidth by posterHeight size.
                requestBuilder.size(posterWidth, posterHeight);
                ImageRequest posterRequest = requestBuilder.build();
                // The served loader binds a view target's job to its view; any other job gets a
                // one-shot disposable.
                pendingRequests.put(source, this.imageLoader.enqueue(posterRequest));
            }

            // A target left with no requests, as when posters is empty, is removed so the outer
            // map keeps no empty entries.
            if (pendingRequests.isEmpty()) {
                this.requestsByTarget.remove(target);
            }
        }

        // Cancelled outside the lock so dispose() never runs while lock is held.
        for (Disposable request : (ArrayList<Disposable>) oldPosters) {
            request.dispose();
        }
    }

}
