package unnamed;

/**
 * MediaSourceAdapter hands its provider to every SampleStreamPeriod it creates.
 */
public interface PlayerProvider {
    LoadControl getLoadControl();
}
