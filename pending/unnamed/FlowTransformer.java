/*
 * Supplies a child's layout data to its parent layout. It reuses the incoming ChildLayoutData or
 * makes a new one, then sets its cross-axis alignment from the upstream key.
 */
package unnamed;

public final class FlowTransformer extends ModifierNode implements ParentDataSupplier {
    public AlignmentKey upstream;

    @Override
    public final Object provideParentData(DisplayDensity density, Object parentData) {
        ChildLayoutData layoutData;
        if (parentData instanceof ChildLayoutData) {
            layoutData = (ChildLayoutData) parentData;
        } else {
            layoutData = null;
        }
        // Null data and data of any other type both lead to a fresh object.
        if (layoutData == null) {
            layoutData = new ChildLayoutData();
        }
        AlignmentKeyValue keyValue = new AlignmentKeyValue(this.upstream);
        layoutData.crossAlignment = new KeyedAlignment(keyValue);
        return layoutData;
    }
}
