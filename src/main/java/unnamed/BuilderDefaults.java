package unnamed;

import androidx.compose.ui.semantics.SemanticsPropertiesKt;

/** The semantics a heading's node sets (ValueConverter2's heading kinds; the class was lost): it is a heading. */
public final class BuilderDefaults {
    private BuilderDefaults() {
    }

    public static void apply(Builder2 receiver) {
        SemanticsPropertiesKt.heading(receiver);
    }
}
