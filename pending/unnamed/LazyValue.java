/*
 * Supplies a value on demand: each get call builds a new instance of the stored type through
 * Instances.create with the stored provider, and every mode case makes that same call.
 */
package unnamed;

public final class LazyValue implements ValueProvider {

    public final byte mode;
    public final Class type;
    public final PlayerProvider provider;

    public LazyValue(Class type, PlayerProvider provider, byte mode) {
        this.mode = mode;
        this.type = type;
        this.provider = provider;
    }

    @Override
    public final Object get() {
        switch (this.mode) {
            case 0 :
                return Instances.create(this.type, this.provider);
            case 1 :
                return Instances.create(this.type, this.provider);
            default :
                return Instances.create(this.type, this.provider);
        }
    }
}
