/*
 * Wraps one programme as a search hit; equality, hash code and text all come from that programme
 * alone.
 */
package unnamed;

/** Nothing on now, but a programme starts within a day: that programme. */
public final class ItemHit implements SearchHit {
    public final ProgrammeEntry programme;

    public ItemHit(ProgrammeEntry programme) {
        // Calling getClass throws NullPointerException on a null programme, so equals and hashCode
        // below can dereference it without a check.
        programme.getClass();
        this.programme = programme;
    }

    @Override
    public boolean equals(Object other) {
        return this == other || other instanceof ItemHit && programme.equals(((ItemHit) other).programme);
    }

    @Override
    public int hashCode() {
        return programme.hashCode();
    }

    @Override
    public String toString() {
        return "ItemHit(programme=" + programme + ")";
    }
}
