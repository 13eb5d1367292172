/*
 * A single handler type whose role byte selects the behaviour of each interface method, so one
 * class serves many small callbacks. Most constructors only store the role and ignore their other
 * arguments; two of them fix it at 29 or 26. The class also offers static helpers that build a
 * message and throw.
 */
package unnamed;

import android.os.Bundle;
import android.os.RemoteException;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.ExecutorService;

public final class MultiRoleHandler implements m65, z82, u04, ij8, sd1, ig5, kj5, fl5, hl5 {
    public final byte role;

    public MultiRoleHandler(da output, long timeout, byte role) {
        this.role = role;
    }

    public MultiRoleHandler(da output, Object flushed, byte role) {
        this.role = role;
    }

    public MultiRoleHandler(boolean clean, qg8 buildInfo, Bundle featureFlags) {
        this.role = 29;
    }

    public MultiRoleHandler(Object timeout, byte role) {
        this.role = role;
    }

    public MultiRoleHandler(byte role) {
        this.role = role;
    }

    public MultiRoleHandler(String s, int i, int j, rh5 a) {
        this.role = 26;
    }

    /**
     * The message has the form "position=5, limit=3" for position 5 and limit 3.
     */
    public static void throwPositionError(int position, int limit) {
        var message = "position=" + position + ", limit=" + limit;
        throw new IndexOutOfBoundsException(message);
    }

    /**
     * The name is appended directly after the format text, so format "bad: " and name x give "bad:
     * x".
     */
    public static void throwWithMessage(Object name, String format) {
        throw new ih1(format + name, 0);
    }

    public static void throwWithMessageNoLocal(Object name, String format) {
        throw new ih1(format + name, 0);
    }

    public static void throwAssertion(Object name, String format) {
        throw new AssertionError(format + name);
    }

    @Override
    public void a() {
    }

    @Override
    public void accept(Object __) {
        // Role 19 expects an ExecutorService and shuts it down. Any other role casts the argument
        // differently, so a role and argument that don't match fail with ClassCastException.
        switch (role) {
            case 19 -> ((ExecutorService) __).shutdown();
            case 27 -> ((dz6) __).I();
            default -> ((dz6) __).x();
        }
    }

    @Override
    public void b(dz6 source, oi5 key) {
        fz.W(source, key);
    }

    @Override
    public boolean c() {
        return false;
    }

    @Override
    public int d(Object __) {
        var name = ((zf5) __).a;

        // Returns 1 for names that begin with OMX.google or c2.android, and 0 for all others.
        return name.startsWith("OMX.google") || name.startsWith("c2.android") ? 1 : 0;
    }

    @Override
    public void e(Object process) {
        switch (role) {
            // Roles 0 to 4 only perform a null check through getClass.
            case 0, 1, 2, 3 -> ((ea) process).getClass();
            case 4 -> ((ea) process).getClass();
            // Role 9 reports a timeout error with code 1003 and a message about the player
            // release.
            case 9 -> ((ey6) process).I(new bl2(2, new j81("Player release timed out.", 0), 1003));
            default -> ((ey6) process).J();
        }
    }

    @Override
    public void f(mi5 callback, int value) throws RemoteException {
        switch (role) {
            // Roles 21 and 22 null-check the callback without calling it.
            case 21, 22 -> callback.getClass();
            default -> callback.b(value);
        }
    }

    @Override
    public boolean g(int ext0, int ext1, int ext2, int ext3, int ext4) {
        return switch (role) {
            case 12 -> false;
            // Role 12 always returns false. Otherwise, when ext0 is 2, it returns false only if
            // ext1 to ext3 equal 80, 73, 67; for any other ext0, it returns false only if ext1 to
            // ext4 equal 65, 80, 73, 67.
            default -> ext0 == 2 ? (ext1 != 80 || ext2 != 73 || ext3 != 67) : (ext1 != 65 || ext2 != 80 || ext3 != 73 || ext4 != 67);
        };
    }

    public Constructor getExtractorConstructor() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        return switch (role) {
            // Role 5 yields the FLAC extractor constructor only when FlacLibrary.isAvailable
            // returns true, and null otherwise; a missing class throws ClassNotFoundException.
            case 5 -> {
                var className = "androidx.media3.decoder.flac.FlacLibrary";
                var isAvailable = Class.forName(className).getMethod("isAvailable");
                yield Boolean.TRUE.equals(isAvailable.invoke(null))
                        ? Class.forName("androidx.media3.decoder.flac.FlacExtractor").asSubclass(vm2.class).getConstructor(int.class)
                        : null;
            }
            // Every other role returns the no-argument MIDI extractor constructor.
            default -> Class.forName("androidx.media3.decoder.midi.MidiExtractor").asSubclass(vm2.class).getConstructor();
        };
    }

    @Override
    public Object i(lj5 scope, ni5 onSuccess, int onError) {
        switch (role) {
            // Roles 25 and 26 always throw: ClassCastException, or NullPointerException from
            // getClass when scope is null.
            case 25, 26 -> {
                scope.getClass();
                throw new ClassCastException();
            }
            default -> {
                return scope.m(onSuccess);
            }
        }
    }
}
