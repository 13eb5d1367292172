package unnamed;

/** A film normalised into its row under its key ({@link NormaliseRequest}). */
public final class NormaliseSuccess implements NormaliseResult {
    public final CatalogueRow record;

    public NormaliseSuccess(CatalogueRow record) {
        this.record = record;
    }
}
