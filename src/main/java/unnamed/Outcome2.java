/*
 * Contract for a result that offers a value and, through getError, a media3 Timeline.
 */
package unnamed;

import androidx.media3.common.Timeline;

public interface Outcome2 {
    Object getValue();

    Timeline getError();
}
