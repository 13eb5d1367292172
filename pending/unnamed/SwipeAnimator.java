/*
 * Watches a packed offset along one axis chosen by orientation and, when that offset decreases,
 * may launch an animation toward the rectangle from itemSource. onTimestamp stores each new offset
 * and derives a swipe distance from the drop. It then calls isSettled twice, and each call runs
 * computeLaunchValue through an OffsetSpec. The launch starts only if the rectangle was settled at
 * the previous offset and is not settled at the new offset with the swipe applied. computeOffset
 * picks an anchor rectangle from the items in stateBox for the same OffsetSpec calculation, and
 * each of these methods uses animationSpec or, when it is null, the composition-local default.
 */
package unnamed;

import kotlinx.coroutines.CoroutineStart;

public final class SwipeAnimator extends Modifier2 implements StateHolder2, TimestampListener {
    public AlignmentValue orientation;
    public final DragState dragState;
    public boolean reverse;
    public EasingHolder animationSpec;
    /**
     * Set just before a launch; while it is true, onTimestamp starts no further launch and
     * computeOffset may fall back to itemSource.
     */
    public boolean launched;
    public final ItemSource itemSource;
    public final StateBox stateBox = new StateBox((byte) 0);
    public boolean animating;
    /**
     * Packed offset from the last onTimestamp; -1 means none yet, and getAnchorOffset reads that
     * as 0.
     */
    public long offset = -1L;

    public SwipeAnimator(AlignmentValue orientation2, DragState dragState2, boolean reverse2, EasingHolder animationSpec2, ItemSource itemSource2) {
        this.orientation = orientation2;
        this.dragState = dragState2;
        this.reverse = reverse2;
        this.animationSpec = animationSpec2;
        this.itemSource = itemSource2;
    }

    // Bit 1 of defaultsMask replaces previous with the current anchor offset, bit 2 replaces dragOffset with 0.
    public static boolean isSettled(SwipeAnimator animator, Rect2 anchor, long previous, long dragOffset, int defaultsMask) {
        // computeLaunchValue fills only the half for the current axis, so the other half is 0 and
        // the check depends on that one value lying within 0.5.
        long pack = animator.computeLaunchValue(anchor, (defaultsMask & 1) != 0 ? animator.getAnchorOffset() : previous, (defaultsMask & 2) != 0 ? 0L : dragOffset);
        return Math.abs(Float.intBitsToFloat((int) (pack >> 32))) <= 0.5f && Math.abs(Float.intBitsToFloat((int) (pack & 4294967295L))) <= 0.5f;
    }

    @Override
    public final boolean canFling() {
        return false;
    }

    public final float computeOffset(OffsetSpec spec, long layoutOffset) {
        long previousOffset = getAnchorOffset();
        ItemList3 items = this.stateBox.items;
        // Items are scanned from the last index down; the index < content.length guard skips the
        // scan when size exceeds the backing array.
        int index = items.size - 1;
        Object[] content = items.content;
        Rect2 fallback = null;
        Rect2 anchorRect;
        if (index < content.length) {
            anchorRect = null;
            for (; index >= 0; index--) {
                Rect2 candidate = (Rect2) ((ItemEntry) content[index]).supplier.get();
                if (candidate != null) {
                    long origin = candidate.packedOrigin();
                    long other = ComposeUtilKt.swapFloatHalves(getAnchorOffset());
                    int comparison;
                    switch (this.orientation.ordinal()) {
                        case 0:
                            comparison = Float.compare(Float.intBitsToFloat((int) (origin & 4294967295L)), Float.intBitsToFloat((int) (other & 4294967295L)));
                            break;
                        case 1:
                            comparison = Float.compare(Float.intBitsToFloat((int) (origin >> 32)), Float.intBitsToFloat((int) (other >> 32)));
                            break;
                        default:
                            Preconditions.fail();
                            return 0.0f;
                    }
                    // Stop at the first item lying past the anchor offset.
                    if (comparison > 0) {
                        // The rectangle kept is the last one visited before the first that lies
                        // past the offset, or that one if nothing was kept yet: with items 2 and 1
                        // not past and item 0 past, item 1 is kept. If no item is past, the
                        // lowest-index non-null item wins.
                        if (anchorRect == null) {
                            anchorRect = candidate;
                        }
                        break;
                    }
                    anchorRect = candidate;
                }
            }
        } else {
            anchorRect = null;
        }
        if (anchorRect == null) {
            // When no item is found, the itemSource rectangle is used only after a launch;
            // otherwise the result is 0.
            if (this.launched) {
                fallback = (Rect2) this.itemSource.get();
            }
            if (fallback == null) {
                return 0.0f;
            }
            anchorRect = fallback;
        }
        long swapped = ComposeUtilKt.swapFloatHalves(previousOffset);
        switch (this.orientation.ordinal()) {
            case 0:
                float top = anchorRect.top;
                // The OffsetSpec gets the rectangle's start minus the layout offset's int on this
                // axis, the rectangle's extent, and the float from swapFloatHalves of the previous
                // offset.
                return spec.computeOffset(top - ((int) (layoutOffset & 4294967295L)), anchorRect.bottom - top, Float.intBitsToFloat((int) (swapped & 4294967295L)));
            case 1:
                float left = anchorRect.left;
                return spec.computeOffset(left - ((int) (layoutOffset >> 32)), anchorRect.right - left, Float.intBitsToFloat((int) (swapped >> 32)));
            default:
                Preconditions.fail();
                return 0.0f;
        }
    }

    public final long getAnchorOffset() {
        long current = this.offset;
        return ObjectsUtil.isEqual(current, -1L) ? 0L : current;
    }

    public final void startLaunchAnimation(long swipeOffset) {
        OffsetSpec spec = animationSpec;
        OffsetSpec launchSpec = spec == null ? (OffsetSpec) ComposeHelpers.readCompositionLocal(this, Defaults5.localDefaults) : spec;
        // A running animation only logs a warning and a new task is launched anyway, UNDISPATCHED
        // so it runs at once in the caller's thread until its first suspension.
        if (this.animating) {
            Logger.warn("launchAnimation called when previous animation was running");
        }
        OffsetSpec currentSpec = animationSpec;
        // The spec is resolved a second time here for its default spec, which seeds the
        // ZeroAnimator.
        ZeroAnimator animatable = new ZeroAnimator((currentSpec == null ? (OffsetSpec) ComposeHelpers.readCompositionLocal(this, Defaults5.localDefaults) : currentSpec).getDefaultSpec());
        CoroutineUtils.launch(getCoroutineScope(), null, CoroutineStart.UNDISPATCHED, new LaunchAnimationTask(this, animatable, launchSpec, swipeOffset, null), 1);
    }

    public final long computeLaunchValue(Rect2 anchor, long pixelOffset, long layoutOffset) {
        long other = ComposeUtilKt.swapFloatHalves(pixelOffset);
        switch (this.orientation.ordinal()) {
            case 0: {
                OffsetSpec spec = animationSpec;
                if (spec == null) {
                    spec = (OffsetSpec) ComposeHelpers.readCompositionLocal(this, Defaults5.localDefaults);
                }
                float top = anchor.top;
                // The raw bits of the float result go into the low half for ordinal 0 and the high
                // half for ordinal 1.
                return ((long) Float.floatToRawIntBits(spec.computeOffset(top - ((int) (layoutOffset & 4294967295L)), anchor.bottom - top, Float.intBitsToFloat((int) (other & 4294967295L))))) & 4294967295L;
            }
            case 1: {
                OffsetSpec spec = animationSpec;
                if (spec == null) {
                    spec = (OffsetSpec) ComposeHelpers.readCompositionLocal(this, Defaults5.localDefaults);
                }
                float left = anchor.left;
                return ((long) Float.floatToRawIntBits(spec.computeOffset(left - ((int) (layoutOffset >> 32)), anchor.right - left, Float.intBitsToFloat((int) (other >> 32))))) << 32;
            }
            default:
                Preconditions.fail();
                return 0L;
        }
    }

    @Override
    public final void onTimestamp(long newOffset) {
        long previousOffset = getAnchorOffset();
        // The offset is stored before the checks, so the second isSettled call, whose mask 1 reads
        // getAnchorOffset, sees the new offset.
        this.offset = newOffset;
        int comparison;
        switch (this.orientation.ordinal()) {
            case 0:
                comparison = ObjectsUtil.compare((int) (newOffset & 4294967295L), (int) (previousOffset & 4294967295L));
                break;
            case 1:
                comparison = ObjectsUtil.compare((int) (newOffset >> 32), (int) (previousOffset >> 32));
                break;
            default:
                Preconditions.fail();
                return;
        }
        if (comparison < 0) {
            // The swipe distance is previous minus new on this axis: when orientation is not
            // Vertical and the high ints go from 100 to 60, the swipe holds 40 in its high half;
            // reverse gives 0.
            long swipeOffset = !this.reverse
                    ? this.orientation == AlignmentValue.Vertical
                            ? (int) (previousOffset & 4294967295L) - (int) (newOffset & 4294967295L) & 4294967295L
                            : (long) ((int) (previousOffset >> 32) - (int) (newOffset >> 32)) << 32
                    : 0L;
            Rect2 anchorRect = (Rect2) this.itemSource.get();
            // Mask 2 checks the previous offset with no drag, and mask 1 checks the new offset
            // with the swipe distance.
            if (anchorRect != null && !this.animating && !this.launched
                    && isSettled(this, anchorRect, previousOffset, 0L, 2) && !isSettled(this, anchorRect, 0L, swipeOffset, 1)) {
                this.launched = true;
                startLaunchAnimation(swipeOffset);
            }
        }
    }
}
