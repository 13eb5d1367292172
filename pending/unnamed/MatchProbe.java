package unnamed;

import kotlin.Unit;

/**
 * NameIndex.hasEntry's trie visitor (written from its calls: the first commit's lambdas were lost):
 * a playlist channel filed under the guide id whose id was not already matched by id in an earlier
 * file (NameIndex.isNotSecondary) makes the id known. Kind 0 visits the exact id, 1 its form cut
 * at '@', 2 that form in the alternate table; all three do the same.
 */
public final class MatchProbe implements Invokable {
    public final byte kind;
    public final NameIndex index;
    public final BooleanHolder definite;

    public MatchProbe(NameIndex index, BooleanHolder definite, byte kind) {
        this.kind = kind;
        this.index = index;
        this.definite = definite;
    }

    @Override
    public final Object invoke(Object value) {
        if (this.index.isNotSecondary((Integer) value)) {
            this.definite.value = true;
        }
        return Unit.INSTANCE;
    }
}
