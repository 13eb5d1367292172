package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import java.io.File;
import java.nio.file.Files;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ApkVerifierTest {
    @Test
    public void aDownloadThatIsNoApkIsRefused() throws Exception {
        File download = Files.createTempFile("update-pending", ".apk").toFile();
        Files.write(download.toPath(), "<html>captive portal</html>".getBytes("UTF-8"));

        VerifyResult result = new ApkVerifier(RuntimeEnvironment.getApplication()).verify(download);

        assertEquals("unreadable_archive", ((VerifyFailure) result).reason);
    }
}
