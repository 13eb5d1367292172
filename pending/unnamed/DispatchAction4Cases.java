package unnamed;

import androidx.compose.ui.focus.FocusState;

import android.util.Log;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * DispatchAction4's kinds 1 and 3, split off from it with their lines kept: kind 1 steps JsonParser (pending, its
 * value parsers lost), kind 3 writes a series page state (detailsVisible, section, episodeIndex) whose class has no
 * file
 */
public final class DispatchAction4Cases implements Invokable {
    public final byte kind;
    public final Object target;
    public final int index;

    public DispatchAction4Cases(int i, Object obj, byte b) {
        this.kind = b;
        this.index = i;
        this.target = obj;
    }

    /**
     * Takes the same three fields as the other constructor, in a different parameter order.
     */
    public DispatchAction4Cases(Object obj, int i, byte b) {
        this.kind = b;
        this.target = obj;
        this.index = i;
    }

    @Override // unnamed.Invokable
    public final Object invoke(Object obj) {
        try {
            AudioFocusMode focusMode;
            switch (this.kind) {
                case 1:
                    JsonParser jsonParser = (JsonParser) this.target;
                    ((String) obj).getClass();
                    // The string argument is only checked for null. Parsing resumes one position
                    // past the captured index.
                    jsonParser.parseValue(this.index + 1);
                    return UnitValue.INSTANCE;
                case 3:
                    SeriesPageState seriesPageState = (SeriesPageState) this.target;
                    FocusState pageContext = (FocusState) obj;
                    pageContext.getClass();
                    // Only gaining focus hides the details, switches to the episode section
                    // and selects episode index.
                    if (pageContext.isFocused()) {
                        seriesPageState.detailsVisible.setValue(Boolean.FALSE);
                        seriesPageState.section.setValue(SeriesSection.EPISODE);
                        seriesPageState.episodeIndex.setIntValue(this.index);
                    }
                    return UnitValue.INSTANCE;
                default:
                    throw new IllegalArgumentException("DispatchAction4Cases has no kind " + this.kind);
            }
        } catch (Throwable throwable) {
            // Rethrows any Throwable unchanged, including checked ones, instead of wrapping it.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions from the statement without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
