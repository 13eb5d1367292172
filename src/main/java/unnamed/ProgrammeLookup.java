/*
 * Reports whether more programmes exist and returns a programme list for an Integer argument.
 */
package unnamed;

import java.util.List;

public interface ProgrammeLookup {
    boolean hasMore();

    List getProgrammes(Integer num);
}
