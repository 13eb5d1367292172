package unnamed;

import kotlin.Unit;

/**
 * NameIndex.indexEntry's source-table visitor (written from its calls: the first commit's lambda
 * was lost): a playlist channel of the name's country, in neither name set, filed under the key
 * marks the key as found.
 */
public final class PhraseProbe implements Invokable {
    public final byte kind;
    public final NameIndex index;
    public final String countryCode;
    public final BooleanHolder found;

    public PhraseProbe(NameIndex index, String countryCode, BooleanHolder found, byte kind) {
        this.kind = kind;
        this.index = index;
        this.countryCode = countryCode;
        this.found = found;
    }

    @Override
    public final Object invoke(Object value) {
        int position = (Integer) value;
        if (this.index.isExactMatch(position)
                && ObjectsUtil.areEqual(((SignatureEntry) this.index.items.get(position)).countryCode, this.countryCode)) {
            this.found.value = true;
        }
        return Unit.INSTANCE;
    }
}
