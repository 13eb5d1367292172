package unnamed;

import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function0;

/** The header's back action: what pressing back runs, and the modifier added to the back button. */
public final class HeaderAction {
    public final Function0<?> onClick;
    public final Modifier modifier;

    public HeaderAction(Function0<?> onClick, Modifier modifier) {
        this.onClick = onClick;
        this.modifier = modifier;
    }
}
