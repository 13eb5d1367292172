package unnamed;

import java.util.HashSet;
import kotlin.Unit;

/**
 * NameIndex.indexEntry's id-gathering trie visitor (written from its calls: the first commit's
 * lambdas were lost): the playlist channels that a guide channel's names lead to, of the name's
 * country and in neither name set (as MatchCollector takes them), add their ids to ids. Kind 0
 * visits the word table by the name's key, 1 by its stripped form, 2 the normalised table, 3 the
 * acronym table; all four do the same.
 */
public final class KeyProbe implements Invokable {
    public final byte kind;
    public final NameIndex index;
    public final String countryCode;
    public final HashSet ids;

    public KeyProbe(NameIndex index, String countryCode, HashSet ids, byte kind) {
        this.kind = kind;
        this.index = index;
        this.countryCode = countryCode;
        this.ids = ids;
    }

    @Override
    public final Object invoke(Object value) {
        int position = (Integer) value;
        SignatureEntry entry = (SignatureEntry) this.index.items.get(position);
        if (this.index.isExactMatch(position) && ObjectsUtil.areEqual(entry.countryCode, this.countryCode)) {
            this.ids.add(entry.key);
        }
        return Unit.INSTANCE;
    }
}
