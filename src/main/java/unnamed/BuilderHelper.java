package unnamed;

import androidx.compose.ui.semantics.SemanticsPropertiesKt;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import androidx.compose.ui.text.AnnotatedString;
import java.lang.reflect.Field;
import java.util.Collections;
import kotlin.reflect.KProperty;

/** The semantics helpers the app's nodes call: each hands on to the served {@link SemanticsPropertiesKt}. */
public final class BuilderHelper {
    /** The served SemanticsPropertiesKt's delegated properties, the receiver's property references. */
    public static final KProperty[] attributes = delegatedProperties();
    public static final KProperty[] PROPERTIES = attributes;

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

    /** Marks the node as a traversal group: its children are ordered among themselves first. */
    public static void initialize(SemanticsPropertyReceiver receiver) {
        SemanticsPropertiesKt.setTraversalGroup(receiver, true);
    }

    /** The node's traversal index: lower indices are visited first within the group. */
    public static void applyLevel(SemanticsPropertyReceiver receiver, float index) {
        SemanticsPropertiesKt.setTraversalIndex(receiver, index);
    }

    /** Hides the node from accessibility services. */
    public static void reset(SemanticsPropertyReceiver receiver) {
        SemanticsPropertiesKt.hideFromAccessibility(receiver);
    }

    private static KProperty[] delegatedProperties() {
        try {
            Field field = SemanticsPropertiesKt.class.getDeclaredField("$$delegatedProperties");
            field.setAccessible(true);
            return (KProperty[]) field.get(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
