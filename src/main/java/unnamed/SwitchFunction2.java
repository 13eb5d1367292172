package unnamed;

import androidx.navigation.NavHostController;
import kotlin.Unit;

/**
 * Single invokable whose behavior is chosen by tag; the types of first, second and the argument
 * all depend on the tag, so a mismatched pairing fails with ClassCastException when invoked. Tag 16
 * is the film page's open (the film player's route, from its start when the argument is true); the
 * other tags wait in SwitchFunction2Cases (pending/).
 */
public final class SwitchFunction2 implements Invokable {
    public final byte tag;
    public final Object first;
    public final Object second;

    public SwitchFunction2(Object first, Object second, byte tag) {
        this.tag = tag;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object argument) {
        try {
            byte tag = this.tag;
            long total = 0L;
            Unit result = null;
            int index = 0;
            switch (tag) {
                case 16:
                    {
                        NavHostController controller = (NavHostController) this.first;
                        FilmPageRoute args = (FilmPageRoute) this.second;
                        boolean enabled = (Boolean) argument;
                        controller.navigate(new ToggleRoute(args.sourceId, args.filmKey, enabled), null, null);
                        return UnitValue.INSTANCE;
                    }
                default:
                    throw new IllegalArgumentException("SwitchFunction2 tag " + tag + " is in SwitchFunction2Cases");
            }
        } catch (Throwable thrown) {
            // Every throwable, checked or not, is rethrown unchanged instead of being wrapped.
            throw rethrow(thrown);
        }
    }

    /**
     * The unchecked cast to T is erased, so this throws the given throwable as-is without
     * declaring it; the return type only lets callers write "throw".
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
