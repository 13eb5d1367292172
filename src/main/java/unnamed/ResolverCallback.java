package unnamed;

import java.util.List;
import kotlin.jvm.functions.Function1;

/**
 * The guide reader's channel filter (XmltvParser.channelFilter, kind 29): a programme is built when
 * the channel resolver finds playlist candidates for its channel id, or when the resolver raised
 * the alias flag for that id (its name must then be recorded as seen in this file).
 */
public final class ResolverCallback implements Function1 {
    public final Function1 resolver;
    public final FlagHolder aliasHit;
    public final byte kind;

    public ResolverCallback(Function1 resolver, FlagHolder aliasHit, byte kind) {
        this.resolver = resolver;
        this.aliasHit = aliasHit;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object channelId) {
        List candidates = (List) resolver.invoke(channelId);
        return !candidates.isEmpty() || aliasHit.value;
    }
}
