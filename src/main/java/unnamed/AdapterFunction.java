package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * A reference to a suspend function of one key (its class was lost; written from its call): kind 1 is
 * FilmRecord::clearFilm, the film player's removal from Continue watching, as StateAction2 26 hands it to the
 * controller's loadInPlace.
 */
public final class AdapterFunction extends AbstractFunction implements Function2 {
    public final byte kind;

    public AdapterFunction(int arity, Object receiver, Class owner, String name, String signature, int flags, byte kind) {
        super(arity, receiver, owner, name, signature, flags);
        this.kind = kind;
    }

    @Override
    public Object invoke(Object key, Object continuation) {
        return ((FilmRecord) this.receiver).clearFilm((String) key, (Continuation) continuation);
    }
}
