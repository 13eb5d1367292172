package unnamed;

import androidx.compose.ui.draw.DrawModifierKt;
import androidx.compose.ui.Modifier;

/** Compose UI's draw modifiers for the compiled layouts. */
public final class DrawModifiers {

    private DrawModifiers() {
    }

    /** drawWithContent: {@code block} draws the node, its content included, on the ContentDrawScope it is given. */
    public static Combinable drawWithContent(Combinable modifier, Invokable block) {
        return modifier.then(DrawModifierKt.drawWithContent(Modifier.Companion, scope -> {
            block.invoke(scope);
            return kotlin.Unit.INSTANCE;
        }));
    }
}
