/*
 * Holds a navigation-destination value whose only stored field, extraGraph, is a Label built in
 * the constructor. Equality and hashing depend only on that field, and toString reports every
 * other destination as null.
 */
package unnamed;

public final class AppNavDestinations {
    public static final AppNavDestinations DEFAULT = new AppNavDestinations();

    public final SuspendFunction2 extraGraph;

    public AppNavDestinations() {
        final Label label = new Label((byte) 0);
        this.extraGraph = label;
    }

    @Override
    public final boolean equals(final Object other) {
        if (this == other) return true;
        if (!(other instanceof AppNavDestinations)) return false;
        final AppNavDestinations destinations = (AppNavDestinations) other;
        return this.extraGraph.equals(destinations.extraGraph);
    }

    @Override
    public final int hashCode() {
        // The hash is extraGraph's hash times a fixed constant, so objects that are equal still
        // hash equally.
        return this.extraGraph.hashCode() * 1742810335;
    }

    @Override
    public final String toString() {
        return "AppNavDestinations(countryPicker=null, search=null, openResult=null, watching=null, focusOnHome=null, importing=null, unlock=null, trialStart=null, extraGraph=" + this.extraGraph + ", moviesBrowse=null, filmPage=null, vodPlayer=null, seriesBrowse=null, seriesPage=null, episodePlayer=null, multiScreen=null)";
    }
}
