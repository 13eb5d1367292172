package unnamed;

/** Whether animations run: off when the system's animator duration scale is zero. */
public enum MotionMode {
    ANIMATIONS_ON,
    ANIMATIONS_OFF
}
