/*
 * An immutable set of flags with three optional links to other instances. DEFAULT is built from a
 * base instance that has no links.
 */
package unnamed;

public final class NestedFlags {
    public static final NestedFlags DEFAULT;
    public final boolean flagA;
    public final boolean flagB;
    public final NestedFlags childE;
    public final NestedFlags childF;
    public final boolean flagD;
    public final NestedFlags parent;
    public final boolean flagG;
    public final boolean flagH;

    static {
        NestedFlags base = new NestedFlags(null, 2047);
        // Mask 2012 clears bits 1, 2 and 0x20 and sets 0x200 and 0x400. So DEFAULT has flagA,
        // flagB, flagG and flagH false, flagD true, and every link pointing at base. Base, from
        // mask 2047, has flagA and flagB true.
        DEFAULT = new NestedFlags(base, 2012);
    }

    public NestedFlags(boolean flagA, boolean flagB, NestedFlags parent, boolean flagD, NestedFlags childE, NestedFlags childF, boolean flagG, boolean flagH) {
        this.flagA = flagA;
        this.flagB = flagB;
        this.parent = parent;
        this.flagD = flagD;
        this.childE = childE;
        this.childF = childF;
        this.flagG = flagG;
        this.flagH = flagH;
    }

    // Bit 0x20 of the mask leaves all three links empty; otherwise each gets the given instance.
    public NestedFlags(NestedFlags link, int mask) {
        // flagD is always true here; flagG and flagH are true only when bits 0x200 and 0x400 are
        // clear.
        this((mask & 1) != 0, (mask & 2) != 0, (mask & 0x20) != 0 ? null : link, true, (mask & 0x20) != 0 ? null : link, (mask & 0x20) != 0 ? null : link, (mask & 0x200) == 0, (mask & 0x400) == 0);
    }
}
