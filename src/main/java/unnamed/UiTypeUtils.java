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
 * it stands for (activity-compose, Compose graphics, kotlinx.serialization). Of the composables that
 * also go by this name, GuideHeader is written from its call (ChannelListParts.kt); ProgressSection, ReaderList... are in no file.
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

    /**
     * The channel list's header (its body was lost; ChannelListParts.kt): the title, the mode tabs and the list's
     * group labels with the selected one marked.
     */
    public static void GuideHeader(String title, java.util.List tabs, java.util.List labels, int selectedIndex, Invokable onLabel,
            boolean compact, Combinable modifier, androidx.compose.foundation.layout.PaddingValues insets, Composer composer, int changed) {
        ChannelListPartsKt.guideHeader(title, tabs, labels, selectedIndex, onLabel, compact, modifier, insets, composer);
    }

    /** Compose's safe drawing insets as padding. */
    public static androidx.compose.foundation.layout.PaddingValues safeDrawingInsets(Composer composer) {
        return ChannelListPartsKt.safeDrawingInsets(composer);
    }
}
