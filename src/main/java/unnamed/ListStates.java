package unnamed;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.foundation.lazy.LazyListStateKt;

/** Remembering a lazy list's scroll state in a composition. */
public final class ListStates {
    private ListStates() {
    }

    /**
     * Compose's {@code rememberLazyListState(initialIndex)}: the state survives recomposition and, through the
     * served saver, recreation. defaults carries Kotlin's default-argument bits (the scroll offset is 0).
     */
    public static PickerShape rememberListState(int initialIndex, Composer composer, int defaults) {
        LazyListState real = LazyListStateKt.rememberLazyListState(initialIndex, 0, composer.real, 0, 2);
        Object remembered = composer.rememberedValue();
        if (remembered == ComposerConstants.EMPTY || ((PickerShape) remembered).real != real) {
            remembered = new PickerShape(real);
            composer.updateRememberedValue(remembered);
        }
        return (PickerShape) remembered;
    }
}
