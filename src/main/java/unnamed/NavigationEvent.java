/*
 * Immutable value holding a swipe edge, a progress value, a touch position and a frame time.
 * equals compares all five fields, and hashCode and toString are built from the same five.
 */
package unnamed;

public final class NavigationEvent {
    public final long frameTimeMillis;
    public final float progress;
    public final int swipeEdge;
    public final float touchX;
    public final float touchY;

    /**
     * The arguments come in the order swipeEdge, progress, touchX, touchY, frameTimeMillis, which
     * is not the order toString prints them in.
     */
    public NavigationEvent(int swipeEdge, float progress, float touchX, float touchY, long frameTimeMillis) {
        this.swipeEdge = swipeEdge;
        this.progress = progress;
        this.touchX = touchX;
        this.touchY = touchY;
        this.frameTimeMillis = frameTimeMillis;
    }

    public final float getProgress() {
        return this.progress;
    }

    public final int getSwipeEdge() {
        return this.swipeEdge;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Because the class is final, this exact-class test accepts only other NavigationEvent
        // instances.
        if (obj == null || NavigationEvent.class != obj.getClass()) {
            return false;
        }
        NavigationEvent backEvent = (NavigationEvent) obj;
        if (this.touchX != backEvent.touchX || this.touchY != backEvent.touchY || this.progress != backEvent.progress || this.swipeEdge != backEvent.swipeEdge || this.frameTimeMillis != backEvent.frameTimeMillis) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The fields are folded in the order touchX, touchY, progress, swipeEdge, each step using
        // multiplier 31.
        int combineFloatHash = StringHelpers.combineFloatHash(this.touchY, Float.hashCode(this.touchX) * 31, 31);
        int combineFloatHash2 = HashUtils.combineInt(this.swipeEdge, StringHelpers.combineFloatHash(getProgress(), combineFloatHash, 31), 31);
        // The hash of frameTimeMillis is added last without a further multiply.
        return combineFloatHash2 + Long.hashCode(this.frameTimeMillis);
    }

    @Override
    public final String toString() {
        return "NavigationEvent(touchX=" + this.touchX + ", touchY=" + this.touchY + ", progress=" + this.progress + ", swipeEdge=" + this.swipeEdge + ", frameTimeMillis=" + this.frameTimeMillis + ')';
    }
}
