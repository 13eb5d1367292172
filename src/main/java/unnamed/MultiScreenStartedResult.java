/*
 * A ScreenShowResult marking a started multi-screen show; it carries no data.
 */
package unnamed;

public final class MultiScreenStartedResult implements ScreenShowResult {
    @Override
    public final String toString() {
        return "MultiScreenShowResult.Started(kind=multi)";
    }
}
