package unnamed;

import androidx.compose.ui.semantics.SemanticsPropertiesKt;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import androidx.compose.ui.text.AnnotatedString;
import java.util.Collections;

/** The semantics helpers the app's nodes call: each hands on to the served {@link SemanticsPropertiesKt}. */
public final class BuilderHelper {
    private BuilderHelper() {
    }

    public static void setTag(SemanticsPropertyReceiver receiver, String tag) {
        SemanticsPropertiesKt.setTestTag(receiver, tag);
    }

    public static void setDescription(SemanticsPropertyReceiver receiver, String description) {
        SemanticsPropertiesKt.setContentDescription(receiver, description);
    }

    public static void setText(SemanticsPropertyReceiver receiver, String text) {
        SemanticsPropertiesKt.setText(receiver, new AnnotatedString(text, Collections.emptyList()));
    }

    public static void markHeading(SemanticsPropertyReceiver receiver) {
        SemanticsPropertiesKt.heading(receiver);
    }
}
