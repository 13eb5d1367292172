/*
 * Captures the arguments of one GuideTimelineKt.ProgramBlock call so the call can be run later.
 * invoke takes a Composer and an Integer, then calls ProgramBlock with the stored values and
 * change flags passed through Preconditions.updateFlags.
 */
package unnamed;

import java.time.Instant;

public final class OptionsContent implements SuspendFunction2 {
public final GuideChannel baseStyle;
public final Instant visibleStart;
public final Instant visibleEnd;
public final boolean showAmPmOnStart;
public final boolean showAmPmOnEnd;
public final Instant weekStart;
public final Instant dayEnd;
public final boolean includeDate;
public final String titleOverride;
public final float contentPaddingStart;
public final float contentPaddingTop;
public final float contentPaddingEnd;
public final float contentPaddingBottom;
public final SpokenGuideFormatter blockShape;
public final Deferred2 blockBorder;
public final Supplier2 onClickBlock;
/**
 * Only the second flags argument is kept; the constructor drops the first one, changed.
 */
public final int changedFlags;

public OptionsContent(GuideChannel baseStyle, Instant visibleStart, Instant visibleEnd, boolean showAmPmOnStart, boolean showAmPmOnEnd, Instant weekStart, Instant dayEnd, boolean includeDate, String titleOverride, float contentPaddingStart, float contentPaddingTop, float contentPaddingEnd, float contentPaddingBottom, SpokenGuideFormatter blockShape, Deferred2 blockBorder, Supplier2 onClickBlock, int changed, int changed1) {
   this.baseStyle = baseStyle;
   this.visibleStart = visibleStart;
   this.visibleEnd = visibleEnd;
   this.showAmPmOnStart = showAmPmOnStart;
   this.showAmPmOnEnd = showAmPmOnEnd;
   this.weekStart = weekStart;
   this.dayEnd = dayEnd;
   this.includeDate = includeDate;
   this.titleOverride = titleOverride;
   this.contentPaddingStart = contentPaddingStart;
   this.contentPaddingTop = contentPaddingTop;
   this.contentPaddingEnd = contentPaddingEnd;
   this.contentPaddingBottom = contentPaddingBottom;
   this.blockShape = blockShape;
   this.blockBorder = blockBorder;
   this.onClickBlock = onClickBlock;
   this.changedFlags = changed1;
}

@Override
public final Object invoke(Object var1, Object var2) {
   Composer composer = (Composer)var1;
   ((Integer)var2).getClass();
   // The first flags word is rebuilt from the constant 1 instead of from any stored value.
   int changed = Preconditions.updateFlags(1);
   // The stored flags go through the same updateFlags call before they are passed on.
   int changed1 = Preconditions.updateFlags(this.changedFlags);
   // Arguments must follow ProgramBlock's parameter order, with composer and the two flag words
   // last.
   GuideTimelineKt.ProgramBlock(this.baseStyle, this.visibleStart, this.visibleEnd, this.showAmPmOnStart, this.showAmPmOnEnd, this.weekStart, this.dayEnd, this.includeDate, this.titleOverride, this.contentPaddingStart, this.contentPaddingTop, this.contentPaddingEnd, this.contentPaddingBottom, this.blockShape, this.blockBorder, this.onClickBlock, composer, changed, changed1);
   return UnitValue.INSTANCE;
}
}
