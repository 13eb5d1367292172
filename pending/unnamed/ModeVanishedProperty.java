/*
 * Singleton property reference that reads the boolean modeVanished field of a ModeState and
 * returns it boxed. The owning class, the name and the getter signature are passed to
 * PropertyReference.
 */
package unnamed;

public final class ModeVanishedProperty extends PropertyReference {
    public static final ModeVanishedProperty INSTANCE = new ModeVanishedProperty(ModeState.class, "modeVanished", "getModeVanished()Z", 0);

    @Override
    public final Object get(Object obj) {
        return Boolean.valueOf(((ModeState) obj).modeVanished);
    }

    public ModeVanishedProperty(Class cls, String str, String str2, int i) {
        super(cls, str, str2, i);
    }
}
