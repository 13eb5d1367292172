package unnamed;

/** The parts of the seek bar that its layout looks up by key: the clock, the thumb and its ring. */
public enum SeekBarPart {
    Clock,
    Thumb,
    ThumbRing
}
