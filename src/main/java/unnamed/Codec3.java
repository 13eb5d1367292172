package unnamed;

import kotlinx.coroutines.flow.Flow;

/**
 * The first commit's name for a kotlinx.coroutines {@link Flow}: the app's own flow classes implement it, so
 * they plug into the served coroutines library (collectAsState, operators).
 */
public interface Codec3 extends Flow {
}
