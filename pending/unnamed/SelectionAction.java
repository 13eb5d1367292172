/*
 * Adds a SELECTION semantics entry built from the slot's long value, a start or end handle, and a
 * left or right side.
 */
package unnamed;

public final class SelectionAction implements Invokable {
public final ContentSlot value;
public final boolean isStart;
public final boolean isLeft;

public SelectionAction(ContentSlot value, boolean isStart, boolean isLeft) {
   this.value = value;
   this.isStart = isStart;
   this.isLeft = isLeft;
}

@Override
public final Object invoke(Object obj) {
   Builder2 it = (Builder2)obj;
   long var4 = this.value.value();
   // The last argument is true unless the masked value equals the fixed constant.
   it.add(SemanticsKeys.SELECTION, new SelectionInfo(this.isStart ? SelectionHandle.SelectionStart : SelectionHandle.SelectionEnd, var4, this.isLeft ? Side.Left : Side.Right, (var4 & 9223372034707292159L) != 9205357640488583168L));
   return UnitValue.INSTANCE;
}
}
