/*
 * Two operations over one list, chosen by tag. Tag 0 composes each list entry, a content function,
 * inside its own reusable layout node. Any other tag searches a CharSequence from a start index
 * for the earliest occurrence of any listed string and returns a pair of position and match
 * length, or null. Both read the list on every call and neither changes it.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

import java.util.Iterator;
import java.util.List;

public final class ListOperation implements SuspendFunction2 {
    public final byte tag;
    /**
     * Content functions for tag 0 and search strings for the other tags; each element is cast on
     * use, so other element types throw ClassCastException.
     */
    public final List items;

    public ListOperation(List items, byte tag) {
        this.tag = tag;
        this.items = items;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        List items = this.items;
        switch (this.tag) {
            case 0: {
                Composer composer = (Composer) first;
                int changed = (Integer) second;
                // When the composer says execution can be skipped, skipToGroupEnd keeps the nodes
                // from the previous composition and none of the list is run.
                if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    int size = items.size();
                    for (int i = 0; i < size; i++) {
                        SuspendFunction2 content = (SuspendFunction2) items.get(i);
                        int hashCode = Long.hashCode(composer.compositeKeyHash);
                        Function0 constructor = Layout2.CONSTRUCTOR;
                        // Per entry: the reusable node is started, then created when inserting or
                        // reused otherwise, and only then is the key hash set on it. Next the
                        // content is invoked with the composer and a changed value of 0, and end
                        // closes the node. Changing this order would set the hash before a node
                        // exists.
                        composer.startReusableNode();
                        if (composer.inserting) {
                            composer.createNode(constructor);
                        } else {
                            composer.useNode();
                        }
                        Integer keyHash = hashCode;
                        NodeUpdater.set(NodeUpdater.SET_KEY_HASH, composer, keyHash);
                        content.invoke(composer, 0);
                        composer.end(true);
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return UnitValue.INSTANCE;
            }
            default: {
                CharSequence sequence = (CharSequence) first;
                int startIndex = (Integer) second;
                int size = items.size();
                Pair3 result = null;
                Pair3 match;
                search: {
                    // A single string goes straight to StringUtils.indexOf with ignoreCase off;
                    // the clamping of a negative start below applies only to the multi-string
                    // path.
                    if (size == 1) {
                        String single = (String) ListUtils.single(items);
                        int index = StringUtils.indexOf(sequence, single, startIndex, false, 4);
                        if (index >= 0) {
                            Integer position = index;
                            match = new Pair3(position, single);
                        } else {
                            match = null;
                        }
                    } else {
                        // A negative start is clamped to 0, and the range runs up to
                        // sequence.length() inclusive, so a search starting past the end finds
                        // nothing and returns null.
                        IntRangeBase range = new IntRangeBase(startIndex = startIndex < 0 ? 0 : startIndex, sequence.length(), 1);
                        boolean isString = sequence instanceof String;
                        int step = range.step;
                        int last = range.last;
                        if (isString) {
                            // At each position every string is tried in list order and the first
                            // that matches wins. Example: searching "abcd" from 0 for ["cd", "bc"]
                            // fails at 0, matches "bc" at 1 and returns (1, 2), even though "cd"
                            // comes first in the list.
                            if (step > 0 && startIndex <= last || step < 0 && last <= startIndex) {
                                while (true) {
                                    Iterator iterator = items.iterator();
                                    Object found;
                                    String candidate;
                                    do {
                                        if (!iterator.hasNext()) {
                                            found = null;
                                            break;
                                        }
                                        found = iterator.next();
                                        candidate = (String) found;
                                    } while (!candidate.regionMatches(0, (String) sequence, startIndex, candidate.length()));
                                    String matched = (String) found;
                                    if (matched != null) {
                                        Integer position = startIndex;
                                        match = new Pair3(position, matched);
                                        break search;
                                    }
                                    // Stops after trying the last position in the range, which is
                                    // the sequence length.
                                    if (startIndex == last) {
                                        break;
                                    }
                                    startIndex += step;
                                }
                                match = null;
                            } else {
                                match = null;
                            }
                        } else if (step > 0 && startIndex <= last || step < 0 && last <= startIndex) {
                            while (true) {
                                Iterator iterator = items.iterator();
                                Object found;
                                String candidate;
                                do {
                                    if (!iterator.hasNext()) {
                                        found = null;
                                        break;
                                    }
                                    found = iterator.next();
                                    candidate = (String) found;
                                } while (!StringUtils.regionMatches(candidate, 0, sequence, startIndex, candidate.length(), false));
                                String matched = (String) found;
                                if (matched != null) {
                                    Integer position = startIndex;
                                    match = new Pair3(position, matched);
                                    break search;
                                }
                                if (startIndex == last) {
                                    break;
                                }
                                startIndex += step;
                            }
                            match = null;
                        } else {
                            match = null;
                        }
                    }
                }
                // Return the match position paired with the matched length
                if (match != null) {
                    Object position = match.first;
                    Integer length = ((String) match.second).length();
                    result = new Pair3(position, length);
                }
                return result;
            }
        }
    }
}
