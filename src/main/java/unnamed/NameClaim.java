package unnamed;

import java.util.Set;

/**
 * A guide channel name that NameIndex's source and acronym probes found for a playlist channel
 * (candidate), to be settled when the guide's channel list is complete: the name, the alias key
 * (country NUL tag "2") whose names must also be seen in the file, or null, and the playlist ids
 * the guide channel's other names reach (excludedIds: the claim holds only when that is the
 * candidate alone).
 */
public final class NameClaim {
    public final SignatureEntry candidate;
    public final String name;
    public final String alias;
    public final Set excludedIds;

    public NameClaim(SignatureEntry candidate, String name, String alias, Set excludedIds) {
        this.candidate = candidate;
        this.name = name;
        this.alias = alias;
        this.excludedIds = excludedIds;
    }
}
