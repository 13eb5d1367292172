/*
 * Serves a PNG of the poster size from a MockWebServer, answers 404 for any other path, and passes
 * two poster references to a PosterManager built over the graph's image loader. Each poster's
 * Disposable is read from the manager's per-target request map. await then drives the main looper
 * until each request's job completes. The loaded poster must decode to the served width and
 * height, and the loader must record only the 404 poster as failed.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Looper;
import androidx.test.core.app.ApplicationProvider;
import coil3.BitmapImage;
import coil3.request.Disposable;
import coil3.request.ImageResult;
import coil3.request.SuccessResult;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Map;
import kotlinx.coroutines.Deferred;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The graph's poster loader, through PosterManager, decodes a PNG poster served on localhost and remembers a poster that fails. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public final class PosterLoaderTest {
    /**
     * Each test instance gets its own server, and tearDown shuts it down even when the test fails.
     */
    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void posterIsDecodedAndAFailedOneIsKnown() throws Exception {
        // A blank bitmap at the manager's poster size. Its pixels are never checked; only the
        // decoded size is compared.
        Bitmap served = Bitmap.createBitmap(PosterManager.posterWidth, PosterManager.posterHeight, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        served.compress(Bitmap.CompressFormat.PNG, 100, png);
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Only /poster.png succeeds. Every other path, /missing.png included, gets 404, so
                // the second poster fails.
                return "/poster.png".equals(request.getPath())
                        ? new MockResponse().setHeader("Content-Type", "image/png").setBody(new Buffer().write(png.toByteArray()))
                        : new MockResponse().setResponseCode(404);
            }
        });
        server.start();
        Context context = ApplicationProvider.getApplicationContext();
        // The loader is taken from a fresh graph's imageLoader provider and cast to PosterLoader,
        // so the manager and the later failure checks share one loader.
        PosterLoader loader = (PosterLoader) new AppGraphImpl(new NavInflater(context, (short) 0)).imageLoader.get();
        PosterRef poster = new PosterRef(7, PosterType.FILM, "Film", server.url("/poster.png").toString(), 2020);
        PosterRef missing = new PosterRef(8, PosterType.SERIES, "Series", server.url("/missing.png").toString(), null);
        PosterManager manager = new PosterManager(context, loader);
        // Any object works as the target; the manager files this row's requests under it in
        // requestsByTarget.
        Object row = new Object();
        ArrayList<Object> posters = new ArrayList<>();
        posters.add(poster);
        posters.add(missing);

        manager.loadPosters(row, posters);
        // requestsByTarget maps each target to a map keyed by the loader's wrapper of each poster,
        // with that poster's request as the value.
        Map<?, ?> requests = (Map<?, ?>) manager.requestsByTarget.get(row);
        ImageResult loaded = await((Disposable) requests.get(PosterLoader.toWrapper(poster)));
        // The failing request is awaited as well, so its failure is recorded before isKnownFailed
        // is checked.
        await((Disposable) requests.get(PosterLoader.toWrapper(missing)));

        Bitmap bitmap = ((BitmapImage) ((SuccessResult) loaded).getImage()).getBitmap();
        assertEquals(PosterManager.posterWidth, bitmap.getWidth());
        assertEquals(PosterManager.posterHeight, bitmap.getHeight());
        assertFalse(loader.isKnownFailed(poster));
        assertTrue(loader.isKnownFailed(missing));
    }

    /**
     * Polls up to 500 times, 20 ms apart, for about ten seconds in all, idling the main looper so
     * callbacks posted there can run. getCompleted throws if the job has still not finished.
     */
    private static ImageResult await(Disposable request) throws InterruptedException {
        Deferred<ImageResult> job = request.getJob();
        for (int i = 0; i < 500 && !job.isCompleted(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return job.getCompleted();
    }
}
