package app.norverio;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import androidx.compose.ui.platform.ViewRootForTest;
import androidx.test.core.app.ApplicationProvider;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import unnamed.AndroidKeyStoreStandIn;
import unnamed.AppGraphImpl;
import unnamed.PhoneNetworkStandIn;
import unnamed.RepositoryInput;

/**
 * The README's start command (`mvn -Pstart test`), not a test: starts the program under Robolectric as a TV starts
 * it, NorveRioApplication first (Robolectric makes the manifest's application), then the activity the package's
 * leanback launcher intent names, created, started and resumed. The key store stand-in is installed first
 * (Robolectric has no Android key store), and so is the phone server's private network (PhoneNetworkStandIn: the
 * server runs on loopback, its port printed). A screenshot of what the activity shows (its window drawn into a bitmap) is
 * written to target/screenshots/ after the start and after each D-pad key of -Dstart.keys (key names without
 * KEYCODE_, comma separated, e.g. DPAD_DOWN,DPAD_CENTER); -Dstart.wait is how long to let each screen settle (ms).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartLauncher {
    @Test
    public void start() throws Exception {
        AndroidKeyStoreStandIn.Companion.install();
        try {
            run();
        } finally {
            AndroidKeyStoreStandIn.Companion.remove();
        }
    }

    private void run() throws Exception {
        NorveRioApplication app = ApplicationProvider.getApplicationContext();
        RepositoryInput pairing = (RepositoryInput) ((AppGraphImpl) app.component.provide()).pairingLifecycle.get();
        int port = PhoneNetworkStandIn.start(app, pairing.server);
        System.out.println("phone server: http://127.0.0.1:" + port + " (the TV shows it as http://"
                + PhoneNetworkStandIn.ADDRESS.getHostAddress() + ":" + port + ")");
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LEANBACK_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo info = app.getPackageManager().resolveActivity(launch, 0);
        if (info == null) {
            throw new IllegalStateException("the manifest names no leanback launcher activity");
        }
        String name = info.activityInfo.name;
        Class<? extends Activity> activityClass;
        try {
            activityClass = Class.forName(name).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(name + " is not built (it still waits in pending/, README's Left out)", e);
        }
        launch.setClassName(app, name);
        long settle = Long.getLong("start.wait", 3000L);
        File folder = new File("target/screenshots");
        folder.mkdirs();
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(activityClass, launch).setup();
        Activity activity = controller.get();
        int step = 1;
        settle(activity, settle);
        screenshot(activity, new File(folder, String.format("%02d-start.png", step)));
        String keys = System.getProperty("start.keys", "").trim();
        if (!keys.isEmpty()) {
            for (String key : keys.split(",")) {
                int code = KeyEvent.keyCodeFromString("KEYCODE_" + key.trim());
                if (code == KeyEvent.KEYCODE_UNKNOWN) {
                    throw new IllegalArgumentException("unknown key " + key);
                }
                long now = SystemClock.uptimeMillis();
                activity.dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_DOWN, code, 0));
                activity.dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_UP, code, 0));
                step++;
                settle(activity, settle);
                screenshot(activity, new File(folder, String.format("%02d-%s.png", step, key.trim())));
            }
        }
        controller.pause().stop().destroy();
    }

    /**
     * Runs the main looper's work (and the delayed work due) for the given time, so the screen can settle. Robolectric
     * draws no frame, and Compose measures (and builds a lazy list's items) when it draws: the Compose views are laid
     * out each round, as Compose's test rule does, or what a key changes after the first layout never shows.
     */
    private static void settle(Activity activity, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            layOut(activity.getWindow().getDecorView());
            Thread.sleep(10);
        }
    }

    /** Measures and lays out every Compose root under the view. */
    private static void layOut(View view) {
        if (view instanceof ViewRootForTest) {
            ((ViewRootForTest) view).measureAndLayoutForTest();
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                layOut(group.getChildAt(i));
            }
        }
    }

    /** Draws the activity's window into a bitmap and writes it as a PNG. */
    private static void screenshot(Activity activity, File file) throws IOException {
        View root = activity.getWindow().getDecorView();
        int width = root.getWidth() > 0 ? root.getWidth() : activity.getResources().getDisplayMetrics().widthPixels;
        int height = root.getHeight() > 0 ? root.getHeight() : activity.getResources().getDisplayMetrics().heightPixels;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + file.getPath());
    }
}
