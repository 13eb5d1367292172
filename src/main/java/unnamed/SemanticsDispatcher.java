package unnamed;

import androidx.compose.ui.semantics.SemanticsPropertiesKt;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

/**
 * The semantics of a tab ({@link StatusBanner#showBanner}): its description {@code label} and whether it is
 * {@code selected}. {@code kind} 4 is the only kind the code builds.
 */
public final class SemanticsDispatcher implements Invokable {
    public final String label;
    public final boolean selected;
    public final byte kind;

    public SemanticsDispatcher(String label, boolean selected, byte kind) {
        this.label = label;
        this.selected = selected;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object receiver) {
        SemanticsPropertyReceiver semantics = (SemanticsPropertyReceiver) receiver;
        SemanticsPropertiesKt.setContentDescription(semantics, this.label);
        SemanticsPropertiesKt.setSelected(semantics, this.selected);
        return UnitValue.INSTANCE;
    }
}
