/*
 * Runs one of many small actions on invoke's argument, chosen by the mode byte fixed at
 * construction. Most modes return Unit. Modes 6 and 7 return a parsed string value, 9 and 10 read
 * a key/value node, 22 and 23 take a WatchlistSource, and 25 formats a range. Every mode without a
 * case of its own falls to the default branch, which tags a PropertyBuilder with multiscreen.hint.
 */
package unnamed;

import kotlin.Unit;

import java.util.List;

/**
 * CallbackDispatcher's modes 0, 1, 3, 5 to 7, 9 to 12, 14, 15, 20, 22, 23 and from 25 up, and its
 * two-argument constructor (mode 2), split off from it with their lines kept; modes 2, 4, 8, 13,
 * 16 to 19, 21 and 24 are built in CallbackDispatcher. Each case casts its argument to the type
 * that mode expects, so an argument of any other type throws ClassCastException.
 */
public final class CallbackDispatcherCases implements Invokable {

    public final byte mode;

    /**
     * Yields mode 2, whose case only casts to Event and returns Unit.
     */
    public CallbackDispatcherCases(int numStates, BoolArray allowStates) {
        this.mode = (byte) 2;
    }

    public CallbackDispatcherCases(byte b) {
        this.mode = b;
    }

    @Override
    public final Object invoke(Object p0) {
        Unit done = Unit.INSTANCE;
        switch (this.mode) {
            case 0: {
                SeekListener listener = (SeekListener) p0;
                // getClass() serves as a null check here and in later cases, so a null argument
                // throws NullPointerException.
                listener.getClass();
                // Modes 0 and 1 act alike: the index goes back to 0, and the listener is left
                // enabled, shown and active.
                listener.setIndex(0);
                listener.enabled = true;
                listener.hidden = false;
                listener.active = true;
                return done;
            }
            case 1: {
                SeekListener listener = (SeekListener) p0;
                listener.getClass();
                listener.setIndex(0);
                listener.enabled = true;
                listener.hidden = false;
                listener.active = true;
                return done;
            }
            case 2: {
                // Modes 2, 3 and 5 only cast, so null passes and Unit comes back without the value
                // being touched.
                Event event = (Event) p0;
                return done;
            }
            case 3: {
                EditorValue value = (EditorValue) p0;
                return done;
            }
            case 5: {
                SourceItem item = (SourceItem) p0;
                return done;
            }
            case 6: {
                String s = (String) p0;
                s.getClass();
                // Modes 6 and 7 both return what ValueParser yields.
                return ValueParser.INSTANCE.parse(s);
            }
            case 7: {
                String s = (String) p0;
                s.getClass();
                return ValueParser.INSTANCE.parse(s);
            }
            case 9: {
                KeyValuePair pair = (KeyValuePair) p0;
                pair.getClass();
                PairNode next = pair.next;
                // The next node is returned only when it is itself a KeyValuePair; otherwise null.
                return next instanceof KeyValuePair ? (KeyValuePair) next : null;
            }
            case 10: {
                KeyValuePair pair = (KeyValuePair) p0;
                pair.getClass();
                // Key a and value 1 give a=1; concatenation writes a null key or value as null.
                return pair.key + "=" + pair.value;
            }
            case 11: {
                PropertyBuilder builder = (PropertyBuilder) p0;
                builder.getClass();
                // Modes 11, 12 and 27 apply only the base settings; 26, 28 and the default add a
                // tag after them.
                BuilderHelper.applyBase(builder);
                return done;
            }
            case 12: {
                PropertyBuilder builder = (PropertyBuilder) p0;
                builder.getClass();
                BuilderHelper.applyBase(builder);
                return done;
            }
            case 14: {
                PropertyBuilder builder = (PropertyBuilder) p0;
                builder.getClass();
                // Modes 14 and 15 differ only in the weight, 3.0 against 2.0, and skip applyBase.
                BuilderHelper.setWeight(builder, 3.0F);
                return done;
            }
            case 15: {
                PropertyBuilder builder = (PropertyBuilder) p0;
                builder.getClass();
                BuilderHelper.setWeight(builder, 2.0F);
                return done;
            }
            case 20: {
                ((MoveMenuCountryOption) p0).getClass();
                return done;
            }
            case 22: {
                ((WatchlistSource) p0).getClass();
                // A new WatchlistSource is returned on each call; the argument is only
                // null-checked.
                return new WatchlistSource(null, 2);
            }
            case 23: {
                WatchlistSource source = (WatchlistSource) p0;
                source.getClass();
                WatchlistEntry entry = source.entry;
                // Boxed to Boolean: false when there is no entry, else the entry's inWatchlist
                // flag.
                return entry != null && entry.inWatchlist;
            }
            case 25: {
                LineRange range = (LineRange) p0;
                // The pieces given to join (bracket, start, separator, end and parenthesis) follow
                // half-open range notation.
                return DataClassSupport.join("[", range.start, ", ", range.end, ")");
            }
            case 26: {
                PropertyBuilder builder = (PropertyBuilder) p0;
                builder.getClass();
                BuilderHelper.applyBase(builder);
                BuilderHelper.setTag(builder, "multiscreen.full.name");
                return done;
            }
            case 27: {
                PropertyBuilder builder = (PropertyBuilder) p0;
                builder.getClass();
                BuilderHelper.applyBase(builder);
                return done;
            }
            case 28: {
                PropertyBuilder builder = (PropertyBuilder) p0;
                builder.getClass();
                BuilderHelper.applyBase(builder);
                BuilderHelper.setTag(builder, "multiscreen.still");
                return done;
            }
            // Reached by mode 29 and up and by every mode lacking its own case, such as 4, 8 or a
            // negative byte.
            default: {
                PropertyBuilder builder = (PropertyBuilder) p0;
                builder.getClass();
                BuilderHelper.applyBase(builder);
                BuilderHelper.setTag(builder, "multiscreen.hint");
                return done;
            }
        }
    }
}
