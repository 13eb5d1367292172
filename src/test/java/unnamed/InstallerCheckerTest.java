/*
 * Checks how the installer checker sorts an install by the source the package manager records for
 * this app's own package, set through Robolectric's shadow package manager. The test reuses one
 * checker across four recorded sources and gets a different answer after each change, so the
 * checker reads the source on every call.
 */
package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import androidx.test.core.app.ApplicationProvider;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPackageManager;

/** Only a store install escapes the sideload path; an unknown installer, or none, is a sideload. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public final class InstallerCheckerTest {
    @Test
    public void aPlayInstallIsNotASideloadAndAnyOtherIs() {
        Context context = ApplicationProvider.getApplicationContext();
        ShadowPackageManager packages = shadowOf(context.getPackageManager());
        InstallerChecker checker = new InstallerChecker(context);

        // The second argument is the initiating package and the third is the installing package.
        // Here only the installing package is the store.
        packages.setInstallSourceInfo(context.getPackageName(), null, "com.android.vending");
        assertFalse(checker.isSideloaded());

        // With no installing package recorded, the initiating one decides.
        packages.setInstallSourceInfo(context.getPackageName(), "com.android.vending", null);
        assertFalse(checker.isSideloaded());

        // An initiating package other than the store, with no installing package, counts as a
        // sideload.
        packages.setInstallSourceInfo(context.getPackageName(), "com.example.files", null);
        assertTrue(checker.isSideloaded());

        // With neither package recorded, the install also counts as a sideload.
        packages.setInstallSourceInfo(context.getPackageName(), null, null);
        assertTrue(checker.isSideloaded());
    }
}
