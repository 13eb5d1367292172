/*
 * Maps a navigation transition to a ScoredTab whose score comes from weights stored per entry.
 * When the current entry is among the selected tabs, its weight (default 0) moves by one step if
 * the previous and current ids differ. That weight is saved under the previous entry's id and
 * returned with the three scorer outputs. Otherwise the tab gets an empty guide and cell, a score
 * of 0 and the default scorer's subtitle.
 */
package unnamed;

import androidx.navigation.NavBackStackEntry;
import androidx.compose.runtime.State;
import java.util.List;

public final class ScoredTabFunction implements Invokable {
    public final FloatMap weights;
    public final Settings3 settings;
    public final boolean flipped;
    public final Invokable leftScorer;
    public final Invokable rightScorer;
    public final Invokable defaultScorer;
    public final State selectedTabs;

    public ScoredTabFunction(FloatMap weights, Settings3 settings, boolean flipped, Invokable leftScorer, Invokable rightScorer, Invokable defaultScorer, State selectedTabs) {
        this.weights = weights;
        this.settings = settings;
        this.flipped = flipped;
        this.leftScorer = leftScorer;
        this.rightScorer = rightScorer;
        this.defaultScorer = defaultScorer;
        this.selectedTabs = selectedTabs;
    }

    @Override
    public final Object invoke(Object node) {
        ItemNode transition = (ItemNode) node;
        boolean contains = ((List) this.selectedTabs.getValue()).contains(transition.current());
        float currentScore = 0.0f;
        if (contains) {
            String key = ((NavBackStackEntry) transition.current()).getId();
            int valueIndex = this.weights.indexOf(key);
            if (valueIndex >= 0) {
                currentScore = this.weights.values[valueIndex];
            } else {
                // Records the missing current id with weight 0.
                this.weights.put(key, 0.0f);
            }
            if (!((NavBackStackEntry) transition.previous()).getId().equals(((NavBackStackEntry) transition.current()).getId())) {
                // Adds 1 only when the settings flow and flipped are both false; if either is true
                // it subtracts 1. A stored 2.0 thus becomes 3.0 or 1.0.
                if (!((Boolean) this.settings.flow.getValue()).booleanValue() && !this.flipped) {
                    currentScore += 1.0f;
                } else {
                    currentScore -= 1.0f;
                }
            }
            // The score is stored under the previous entry's id, not the current one.
            this.weights.put(((NavBackStackEntry) transition.previous()).getId(), currentScore);
            Guide prevProgress = (Guide) this.leftScorer.invoke(transition);
            Cell nextProgress = (Cell) this.rightScorer.invoke(transition);
            Subtitle nowNext = (Subtitle) this.defaultScorer.invoke(transition);
            return new ScoredTab(prevProgress, nextProgress, currentScore, nowNext);
        }
        Subtitle nowNext = (Subtitle) this.defaultScorer.invoke(transition);
        // 4 & 8 is 0, so fallback is always the default scorer's subtitle.
        Subtitle fallback = (4 & 8) != 0 ? new DefaultSubtitle() : nowNext;
        return new ScoredTab(Guide.EMPTY, Cell.EMPTY, 0.0f, fallback);
    }
}
