package unnamed;

import java.util.List;

/** A function declaration, as far as the declaration checks look at it. */
public interface CallableInfo {
    List getValueParameters();
}
