package unnamed;

import kotlin.Unit;

/**
 * NameIndex.indexEntry's counting trie visitor for an international ("INT") name (written from its
 * calls: the first commit's lambdas were lost): it counts the playlist channels that a name leads
 * to, of any country, as MatchCollector takes them (in neither name set; kind 0, the word table
 * beside the normalised one, also skips a channel whose title has a normalised form). The first
 * one is kept in found; a second, other one makes the name ambiguous.
 */
public final class CounterProbe implements Invokable {
    public final byte kind;
    public final NameIndex index;
    public final ValueHolder3 found;
    public final BooleanHolder ambiguous;

    public CounterProbe(NameIndex index, ValueHolder3 found, BooleanHolder ambiguous, byte kind) {
        this.kind = kind;
        this.index = index;
        this.found = found;
        this.ambiguous = ambiguous;
    }

    @Override
    public final Object invoke(Object value) {
        int position = (Integer) value;
        if (this.kind == 0 && (this.index.flags[position] & 4) != 0 || !this.index.isExactMatch(position)) {
            return Unit.INSTANCE;
        }
        if (this.found.value < 0) {
            this.found.value = position;
        } else if (this.found.value != position) {
            this.ambiguous.value = true;
        }
        return Unit.INSTANCE;
    }
}
