package unnamed;

import androidx.activity.compose.ActivityResultRegistryKt;
import androidx.activity.compose.ManagedActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.compose.ui.graphics.ImageBitmap;
import androidx.compose.ui.graphics.painter.Painter;
import kotlin.reflect.KClass;
import kotlinx.serialization.internal.AbstractPolymorphicSerializerKt;

/**
 * Static helpers that the renamer merged under one name, each handing on to the served library call
 * it stands for (activity-compose, Compose graphics, kotlinx.serialization). The composables that
 * also go by this name (GuideHeader, ProgressSection, ReaderList...) are in no file.
 */
public final class UiTypeUtils {
    private UiTypeUtils() {
    }

    /**
     * activity-compose's {@code rememberLauncherForActivityResult}: a launcher registered with the
     * activity's result registry for the composition's lifetime, delivering each result to onResult.
     */
    public static ManagedActivityResultLauncher rememberActivityResultLauncher(ActivityResultContract contract, Invokable onResult, Composer composer) {
        return ActivityResultRegistryKt.rememberLauncherForActivityResult(contract, onResult, composer.real, 0);
    }

    /** Compose's {@code BitmapPainter(image)}: draws the whole image at its own size. */
    public static Painter createBitmapPainter(ImageBitmap image) {
        return BitmapPainters.of(image);
    }

    /** kotlinx.serialization's failure for a subclass with no serializer in baseClass's polymorphic scope. */
    public static Void reportUnregistered(KClass baseClass, String name) {
        return AbstractPolymorphicSerializerKt.throwSubtypeNotRegistered(name, baseClass);
    }
}
