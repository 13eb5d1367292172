/*
 * Contract that maps a DataCollector to a Flow through resolve.
 */
package unnamed;

import kotlinx.coroutines.flow.Flow;

public interface Resolver2 {
    Flow resolve(DataCollector rawCollector);
}
