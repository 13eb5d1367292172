package unnamed;

import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import android.app.RemoteAction;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.textclassifier.TextClassification;

import java.time.Clock;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;

/**
 * One two-argument callback whose behaviour is chosen by tag. first and second hold the captured
 * values that each branch casts back, so every tag must be built with its matching pair of types
 * or the cast throws ClassCastException. Built: tags 8 and 23, the episode's and the film's video layer (the
 * picture at the stream's aspect, its surface handed to the player); the other tags wait in TaggedLambda2Cases.
 */
public final class TaggedLambda2 implements SuspendFunction2 {

    public final byte tag;
    public final Object first;
    public final Object second;

    public TaggedLambda2(Object first, Object second, byte tag) {
        this.tag = tag;
        this.first = first;
        this.second = second;
    }

    /**
     * The int argument is not stored; only a, b and tag are kept.
     */
    public TaggedLambda2(Object a, Object b, int i, byte tag) {
        this.tag = tag;
        this.first = a;
        this.second = b;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        Unit unit = Unit.INSTANCE;

        switch (this.tag) {
            case 8: {
                EpisodePlayerContent content = (EpisodePlayerContent) this.first;
                SuspendFunction3 animeDetailsScreenKt = (SuspendFunction3) this.second;
                Composer composer = (Composer) arg1;
                int flags = (Integer) arg2;
                if (composer.shouldExecute(flags & 1, (flags & 3) != 2)) {
                    UiTypeUtils.ProgressSection(content.videoAspect, animeDetailsScreenKt, null, null, null, null, composer, 0, 60);
                } else {
                    composer.skipToGroupEnd();
                }

                return unit;
            }
            case 23: {
                VodPlayerContent content2 = (VodPlayerContent) this.first;
                SuspendFunction3 mimeToExtensionMap2 = (SuspendFunction3) this.second;
                Composer composer = (Composer) arg1;
                int flags = (Integer) arg2;
                if (composer.shouldExecute(flags & 1, (flags & 3) != 2)) {
                    UiTypeUtils.ProgressSection(content2.videoAspect, mimeToExtensionMap2, null, null, null, null, composer, 0, 60);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            default:
                throw new IllegalStateException("tag " + this.tag + " is in TaggedLambda2Cases");
        }
    }

}
