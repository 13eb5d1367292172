package unnamed;

import java.util.List;
import kotlin.Unit;

/**
 * NameIndex.addPrefixes' trie visitor (and the resolver's, for the ids it held back; written from
 * their calls: the first commit's lambdas were lost): each playlist channel filed under the guide
 * id, unless its id was already matched by id in an earlier file (NameIndex.isNotSecondary), is
 * settled for that id with the guide channel's display names (NameIndex.addEntry; none: null).
 * Kind 0 visits the exact id, 1 its form cut at '@', 2 that form in the alternate table; all three
 * do the same.
 */
public final class LookupProbe implements Invokable {
    public final byte kind;
    public final NameIndex index;
    public final String guideId;
    public final List displayNames;

    public LookupProbe(NameIndex index, String guideId, List displayNames, byte kind) {
        this.kind = kind;
        this.index = index;
        this.guideId = guideId;
        this.displayNames = displayNames;
    }

    @Override
    public final Object invoke(Object value) {
        int position = (Integer) value;
        if (this.index.isNotSecondary(position)) {
            this.index.addEntry(this.guideId, position, this.displayNames);
        }
        return Unit.INSTANCE;
    }
}
