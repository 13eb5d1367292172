/*
 * invoke picks its result by kind in one switch and keeps no state. Kinds that build something
 * return a new object on every call, while fixed kinds return shared constants. Any throwable,
 * including checked ones from MessageDigest.getInstance or resource reads, leaves through
 * sneakyThrow unchanged.
 */
package unnamed;

import kotlin.io.CloseableKt;
import kotlin.collections.EmptyList;
import kotlin.Unit;
import android.os.SystemClock;
import io.ktor.http.ContentType;
import kotlinx.coroutines.Dispatchers;

import java.io.InputStream;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Each kind yields a fixed value or a freshly built object. Unknown kinds return null. Kinds 12, 13,
 * 15, 16 and 25 are split off into DefaultValueProviderCases (pending/): each names something that has
 * no file yet or whose body is lost.
 */
public final class DefaultValueProvider implements Supplier2 {
    public final byte kind;

    public DefaultValueProvider(byte b) {
        this.kind = b;
    }

    @Override // unnamed.i53
    public final Object invoke() {
        try {
            switch (this.kind) {
                case 0:
                    return Boolean.FALSE;
                case 1:
                    return null;
                case 2:
                    return null;
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                case 8:
                case 19:
                case 20:
                case 21:
                    return Unit.INSTANCE;
                // Kind 9 returns the shared immutable EmptyList, while kinds 10 and 11 return a
                // new mutable ArrayList on each call, so callers never share those lists.
                case 9:
                    return EmptyList.INSTANCE;
                case 10:
                    return new ArrayList();
                case 11:
                    return new ArrayList();
                case 14:
                    return null;
                case 17:
                    return null;
                case 18:
                    return 16777216L;
                case 23:
                    // Each call creates a new digest, so callers never share its internal state;
                    // an unsupported algorithm throws NoSuchAlgorithmException through
                    // sneakyThrow.
                    return MessageDigest.getInstance("SHA-256");
                case 22: {
                    // MultiViewModel's auto-mute: off.
                    AtomicLong nextId = MultiViewModel.idGenerator;
                    return Boolean.FALSE;
                }
                case 24:
                    // The clock is sampled when invoke runs, not when the provider is built.
                    return Long.valueOf(SystemClock.elapsedRealtime());
                // Kind 26 maps each route path to a PhoneAsset read from the classpath resource at
                // "/phone-assets" plus that path; for example, "/app.js" reads
                // "/phone-assets/app.js". Routes whose resource is missing or empty are left out,
                // and the LinkedHashMap keeps the routes' iteration order.
                case 26: {
                    Map map = new LinkedHashMap();
                    for (Map.Entry entry : (Set<Map.Entry>) ManifestRoutes.routes.entrySet()) {
                        String path = (String) entry.getKey();
                        ContentType contentType = (ContentType) entry.getValue();
                        InputStream is = ManifestRoutes.class.getResourceAsStream("/phone-assets" + path);
                        byte[] bytes = null;
                        if (is != null) {
                            try {
                                bytes = MediaUtils.readAllBytes(is);
                            } catch (Throwable th) {
                                // On a read failure, closeFinally receives the stream together with the
                                // original throwable. On success the stream is closed directly.
                                try {
                                    throw th;
                                } finally {
                                    CloseableKt.closeFinally(is, th);
                                }
                            }
                            is.close();
                        }
                        if (bytes != null && bytes.length != 0) {
                            map.put(path, new PhoneAsset(contentType, bytes));
                        }
                    }
                    return map;
                }
                case 27:
                    return new ProgressGuard();
                case 12:
                case 13:
                case 15:
                case 16:
                case 25:
                    // Asking this class for one of these kinds fails with the kind in the message
                    // instead of falling through to null.
                    throw new IllegalArgumentException("DefaultValueProvider kind " + this.kind + " is in DefaultValueProviderCases");
                case 28: {
                    return Dispatchers.getIO();
                }
                default:
                    return null;
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
