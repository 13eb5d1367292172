package unnamed;

import androidx.compose.ui.unit.Density;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Build;
import android.os.CancellationSignal;

import java.io.File;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * One function object whose branch is picked by classId. previous holds that branch's captured
 * value and is cast to the type the branch expects, so a mismatched id and capture throws
 * ClassCastException. Kind 11 reads an APK archive's package info for ApkVerifier; kind 20 ranks a
 * category by the playlist's order for CountryResolver.reorderCategories. The kinds that name
 * classes with no file wait in ActionDispatcher7OtherCases (pending/).
 */
public final class ActionDispatcher7 implements Invokable {
    public final byte classId;
    public final Object previous;

    public ActionDispatcher7(Object captured, byte classId) {
        this.classId = classId;
        this.previous = captured;
    }

    @Override
    public final Object invoke(Object arg) {
        byte id = this.classId;
        Object captured = this.previous;
        Unit unitValue = Unit.INSTANCE;
        switch (id) {
            case 11: {
                Context context = (Context) captured;
                File file = (File) arg;
                file.getClass();
                PackageManager packageManager = context.getPackageManager();
                packageManager.getClass();
                int sdkInt = Build.VERSION.SDK_INT;
                String absolutePath = file.getAbsolutePath();
                absolutePath.getClass();
                PackageInfo packageInfo = null;
                try {
                    // From API 33 the flags go in as an object from PackageFlags. Earlier
                    // levels use the int overload. Any exception leaves packageInfo null instead
                    // of propagating.
                    if (sdkInt >= Build.VERSION_CODES.TIRAMISU) {
                        packageInfo = packageManager.getPackageArchiveInfo(absolutePath, PackageFlags.signingFlags());
                    } else {
                        packageInfo = packageManager.getPackageArchiveInfo(absolutePath, PackageManager.GET_SIGNING_CERTIFICATES);
                    }
                } catch (Exception ignored) {
                }
                PackageInfo2 appSignatureInfo;
                if ((packageInfo != null ? packageInfo.signingInfo : null) != null) {
                    appSignatureInfo = MediaUtil2.getAppSignatureInfo(packageInfo, false);
                } else {
                    // On API 28, retry with the legacy signatures flag.
                    if (sdkInt == 28) {
                        PackageInfo legacyInfo = null;
                        try {
                            legacyInfo = packageManager.getPackageArchiveInfo(absolutePath, 64);
                        } catch (Exception ignored) {
                        }
                        if (legacyInfo != null) {
                            return MediaUtil2.getAppSignatureInfo(legacyInfo, true);
                        }
                    }
                    // A package found without signing info still goes through getAppSignatureInfo
                    // with false. A failed lookup returns null.
                    appSignatureInfo = packageInfo != null ? MediaUtil2.getAppSignatureInfo(packageInfo, false) : null;
                }
                return appSignatureInfo;
            }
            case 20: {
                Map order = (Map) captured;
                CategoryRow categoryRow = (CategoryRow) arg;
                categoryRow.getClass();
                Integer num = (Integer) order.get(categoryRow.getName());
                // Keys missing from order get Integer.MAX_VALUE, so they rank after every listed
                // key in ascending comparisons.
                return num == null ? Integer.valueOf(Integer.MAX_VALUE) : num;
            }
            case 21: {
                CancellationSignal cancellationSignal = (CancellationSignal) captured;
                // Only a non-null throwable cancels the signal.
                if (((Throwable) arg) != null) {
                    cancellationSignal.cancel();
                    return unitValue;
                }
                return unitValue;
            }
            case 22:
                // A null arg throws NullPointerException. Anything except the captured object
                // itself, by identity, gives true.
                arg.getClass();
                return Boolean.valueOf(arg != captured);
            default:
                throw new IllegalArgumentException("ActionDispatcher7 kind " + id + " is in ActionDispatcher7OtherCases");
        }
    }
}
