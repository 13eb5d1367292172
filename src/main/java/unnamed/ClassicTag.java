package unnamed;

/** The film "classic" row of a country, shown under that country's own label ({@link #tab}). */
public final class ClassicTag implements CategoryTag {
    public final String tab;

    public ClassicTag(String tab) {
        tab.getClass();
        this.tab = tab;
    }

    @Override
    public final String getKey() {
        return "classic";
    }

    @Override
    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof ClassicTag && this.tab.equals(((ClassicTag) obj).tab));
    }

    @Override
    public final int hashCode() {
        return this.tab.hashCode();
    }

    @Override
    public final String toString() {
        return "Classic(tab=" + this.tab + ")";
    }
}
