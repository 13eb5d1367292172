/*
 * Immutable result holder with value equality: two results are equal when their links are equal by
 * List.equals and both counts match. The constructor takes the counts first, overLimit then
 * refused, with the list last.
 */
package unnamed;

import java.util.List;

/**
 * Result of parsing guide links: the parsed [links], the number of links over the limit
 * ([overLimit]) and the number of links that were refused ([refused]).
 */
public final class GuideLinksParsed {
    public final List links;

    public final int overLimit;

    public final int refused;

    public GuideLinksParsed(final int n, final int n2, final List links) {
        this.links = links;
        this.overLimit = n;
        this.refused = n2;
    }

    public final List getLinks() {
        return this.links;
    }

    public final int getOverLimit() {
        return this.overLimit;
    }

    public final int getRefused() {
        return this.refused;
    }

    @Override
    public final boolean equals(final Object o) {
        if (o instanceof GuideLinksParsed) {
            final GuideLinksParsed guideLinksParsed = (GuideLinksParsed)o;
            if (guideLinksParsed.links.equals(this.links) && guideLinksParsed.overLimit == this.overLimit && guideLinksParsed.refused == this.refused) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Combines links, overLimit and refused with multiplier 31, so the hash uses exactly the
        // fields that equals compares.
        return (this.links.hashCode() * 31 + this.overLimit) * 31 + this.refused;
    }

    @Override
    public final String toString() {
        // Prints the size of links rather than its contents, so two unequal results can print the
        // same text.
        return HashUtils.finishWithInt(HashUtils.startWithTwoInts("GuideLinks.Parsed(links=", this.links.size(), ", overLimit=", this.overLimit, ", refused="), this.refused, ")");
    }
}
