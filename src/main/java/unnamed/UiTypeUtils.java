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
 * also go by this name, GuideHeader is written from its call (ChannelListParts.kt) and ProgressSection, the players' video layer, from
 * TaggedLambda2's (PlayerRouteParts.kt); ReaderList... are in no file.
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
     * The channel list's header (its body was lost; ChannelListParts.kt): the title with the time of now in the
     * clock's zone, the mode tabs and the list's group labels with the selected one marked.
     */
    public static void GuideHeader(String title, java.util.List tabs, java.util.List labels, int selectedIndex, java.time.Clock clock,
            java.time.Instant now, Combinable modifier, androidx.compose.foundation.layout.PaddingValues insets, Composer composer, int changed) {
        ChannelListPartsKt.guideHeader(title, tabs, labels, selectedIndex, clock, now, modifier, insets, composer);
    }

    /**
     * The players' video layer (its body was lost; PlayerRouteParts.kt): the picture at the stream's aspect, its surface
     * handed to onSurface (surface, width, height; null when it goes). The four optional arguments are the call's defaults.
     */
    public static void ProgressSection(Float videoAspect, SuspendFunction3 onSurface, Object modifier, Object background,
            Object onClick, Object label, Composer composer, int changed, int defaults) {
        VideoLayer.show(videoAspect, onSurface, composer);
    }

    /** Compose's safe drawing insets as padding. */
    public static androidx.compose.foundation.layout.PaddingValues safeDrawingInsets(Composer composer) {
        return ChannelListPartsKt.safeDrawingInsets(composer);
    }
}
