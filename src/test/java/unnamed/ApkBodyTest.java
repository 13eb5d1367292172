/*
 * Feeds an in-memory okhttp ResponseBody to StateMachineTask and checks three things for a
 * 40,000-byte body: the file holds exactly those bytes, the returned object equals their SHA-256
 * digest, and the last progress value reported is 100. A second body declares a length of
 * 157286401 bytes, one byte more than 150 MiB (157286400). That body must throw
 * InvalidStateException and leave no file behind.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import android.app.Application;
import java.io.File;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import kotlinx.coroutines.GlobalScope;
import okhttp3.ResponseBody;
import okio.Buffer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ApkBodyTest {
    @Test
    public void writesUpTo150MibAndReturnsTheSha256OfWhatItWrote() throws Exception {
        File dir = Files.createTempDirectory("updates").toFile();
        List<Object> percents = new ArrayList<>();
        Invokable progress = percent -> {
            percents.add(percent);
            return Unit.INSTANCE;
        };
        ApkInstaller installer = new ApkInstaller(null, dir, null, null);
        byte[] apk = new byte[40000];
        // A single non-zero byte gives the written content a recognisable pattern that
        // readAllBytes must reproduce.
        apk[7] = 42;

        File small = new File(dir, "small.apk");
        Object digest = new StateMachineTask(installer, small, progress, GlobalScope.INSTANCE, (byte) 13)
                .invoke(ResponseBody.create(new Buffer().write(apk), null, apk.length));
        assertArrayEquals(MessageDigest.getInstance("SHA-256").digest(apk), (byte[]) digest);
        assertArrayEquals(apk, Files.readAllBytes(small.toPath()));
        assertEquals(100, percents.get(percents.size() - 1));

        File huge = new File(dir, "huge.apk");
        try {
            // The buffer behind this body still holds only 40,000 bytes. Only the declared
            // contentLength crosses the limit, so the rejection is expected before or without
            // writing those bytes.
            new StateMachineTask(installer, huge, progress, GlobalScope.INSTANCE, (byte) 13)
                    .invoke(ResponseBody.create(new Buffer().write(apk), null, 157286401L));
            fail("a body declared above 150 MiB was written");
        } catch (InvalidStateException expected) {
            assertFalse(huge.exists());
        }
    }
}
