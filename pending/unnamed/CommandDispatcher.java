/*
 * Serves as one object for several callback interfaces. The byte type chosen at construction
 * decides what most callbacks do. accept turns a type into one player action or runs a held
 * command, and selectionOf and compose also branch on type. visit and handleCommand do the same
 * thing for every type, and matchesTag ignores type altogether. The static helpers build a message
 * from their arguments and always throw, so each call works as a one-line failure path.
 */
package unnamed;

import com.google.common.util.concurrent.Futures;
import java.util.List;

public final class CommandDispatcher implements CommandHandler, ValueProvider3, Visitor2, Dispatchable, TypeProvider, TagMatcher {
    /**
     * Set once by a constructor and read by the switches in accept, selectionOf, visit and
     * compose; the four-argument constructor always fixes it to 7.
     */
    public final byte type;

    // The other arguments of these constructors only pick the variant; they are not stored.
    public CommandDispatcher(Object owner, byte b) {
        this.type = b;
    }

    public CommandDispatcher(byte b) {
        this.type = b;
    }

    public CommandDispatcher(String name, Object owner, byte b) {
        this.type = b;
    }

    public CommandDispatcher(String name, int start, int end, SourceSpec spec) {
        this.type = 7;
    }

    public static void throwIllegalArgument(Object first, Object second) {
        // Joins the two string forms with no separator, so "id" and 3 give the message "id3"; the
        // method never returns normally.
        String message = "" + first + second;
        throw new IllegalArgumentException(message);
    }

    public static void throwFormatted(String prefix, Object first, Object second, Object third) {
        // A closing parenthesis is appended after the three values, so prefix "f(" with 1, 2, 3
        // gives "f(123)".
        throw new InvalidFormatException(new StringBuilder(prefix).append(first).append(second).append(third).append(')').toString());
    }

    public static void throwIllegalState(StringBuilder builder, Object value) {
        // The caller's builder is changed in place by these appends before the exception is
        // thrown.
        builder.append(", ");
        builder.append(value);
        String message = builder.toString();
        throw new IllegalStateException(message);
    }

    @Override
    public final void accept(Object obj) {
        // Types 0 and 4 run identical steps. Any type without its own case, such as 2 or 7, casts
        // obj to CommandHolder and runs its command, so those types expect a CommandHolder rather
        // than a Player.
        switch (this.type) {
            case 0: {
                Player player = (Player) obj;
                player.ensureNotReleased();
                AvailableCommands wrapper = player.availableCommands;
                wrapper.update();
                // The command set is refreshed first so the check for command 26 sees current
                // availability; if 26 is present the call ends in Preconditions2.fail.
                if (wrapper.contains(26)) {
                    Preconditions2.fail("Missing implementation to handle COMMAND_ADJUST_DEVICE_VOLUME or COMMAND_ADJUST_DEVICE_VOLUME_WITH_FLAGS");
                    return;
                }
                return;
            }
            case 1:
                ((Player) obj).prepare();
                return;
            case 4: {
                Player player = (Player) obj;
                player.ensureNotReleased();
                AvailableCommands wrapper = player.availableCommands;
                wrapper.update();
                if (wrapper.contains(26)) {
                    Preconditions2.fail("Missing implementation to handle COMMAND_ADJUST_DEVICE_VOLUME or COMMAND_ADJUST_DEVICE_VOLUME_WITH_FLAGS");
                    return;
                }
                return;
            }
            case 8:
                ((Player) obj).seekToNext();
                return;
            case 10:
                ((Player) obj).play();
                return;
            case 11:
                ((Player) obj).pause();
                return;
            case 13: {
                Player player = (Player) obj;
                player.ensureNotReleased();
                AvailableCommands wrapper = player.availableCommands;
                // Unlike types 0 and 4, this type only invalidates the available commands and
                // checks nothing afterwards.
                wrapper.invalidate();
                return;
            }
            case 15:
                ((Player) obj).seekBack();
                return;
            case 16:
                ((Player) obj).seekForward();
                return;
            case 17:
                ((Player) obj).seekToDefault();
                return;
            case 19:
                ((Player) obj).setNext();
                return;
            case 20:
                ((Player) obj).setPrevious();
                return;
            case 21:
                ((Player) obj).stop();
                return;
            default:
                ((CommandHolder) obj).command.execute();
                return;
        }
    }

    @Override
    public final void handleCommand(Player player, ItemListKey actionKey) {
        Coroutines.dispatch(player, actionKey);
    }

    @Override
    public final SelectionPair selectionOf(SelectionSource slotTable) {
        switch (this.type) {
            case 28:
                Position groupTag = (Position) slotTable.secondary;
                // Both index and count go through the same Position's convert; the boolean is true
                // only when the cross state is exactly CROSSED.
                return new SelectionPair(groupTag.convert(groupTag.index), groupTag.convert(groupTag.count), slotTable.getCrossState() == CrossState.CROSSED);
            default:
                return MiscUtils.toSelectionPair(slotTable, Companion.KIND_26);
        }
    }

    @Override
    public final void visit(Player player, ComposeContext context, List mediaItems) {
        switch (this.type) {
            case 5:
                player.setMediaItems(mediaItems);
                return;
            default:
                // Both branches are identical, so every type replaces the player's media items;
                // context is not read.
                player.setMediaItems(mediaItems);
                return;
        }
    }

    @Override
    public final boolean matchesTag(int version, int i, int i2, int i3, int i4) {
        // Matches "COMM" or "MLLT"; when version is 2 only the first three characters must match.
        return i == 67 && i2 == 79 && i3 == 77 && (i4 == 77 || version == 2) || i == 77 && i2 == 76 && i3 == 76 && (i4 == 84 || version == 2);
    }

    @Override
    public final Object compose(Composition composition, ComposeContext context, int parameters) {
        // Types 2, 7, 9, 12 and 14 throw ClassCastException. Every other type, including 3, binds
        // the context and returns an already-completed future holding ErrorCode(-6). The
        // parameters argument is never read.
        switch (this.type) {
            case 2:
                throw new ClassCastException();
            case 3:
                composition.bind(context);
                return Futures.immediateFuture(new ErrorCode(-6));
            default:
                composition.bind(context);
                return Futures.immediateFuture(new ErrorCode(-6));
            case 7:
                throw new ClassCastException();
            case 9:
                throw new ClassCastException();
            case 12:
                throw new ClassCastException();
            case 14:
                throw new ClassCastException();
        }
    }
}
