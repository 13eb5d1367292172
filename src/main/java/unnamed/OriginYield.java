package unnamed;

/** How many film enrichments answered, and how many of those gave a country of origin. */
public final class OriginYield {
    public final int answers;
    public final int withCountry;

    public OriginYield(int answers, int withCountry) {
        this.answers = answers;
        this.withCountry = withCountry;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof OriginYield && answers == ((OriginYield) other).answers
                && withCountry == ((OriginYield) other).withCountry;
    }

    @Override
    public int hashCode() {
        return 31 * answers + withCountry;
    }
}
