/*
 * Describes a property setter in terms of its property. Its annotations are the property's list
 * plus the setter's own lazily built list. Its name and string form come from the property, and
 * two setters are equal exactly when their properties are equal.
 */
package unnamed;

import java.util.List;

public abstract class SetterDescriptor extends AccessorBase implements SetterAccess {
    /**
     * Each lazy value is built on first getValue from a ComposableUtils bound to this descriptor,
     * with byte 0 for annotations and byte 1 for the default value source.
     */
    public final LazyValue annotations = LazyFactory.create(LazyMode.PUBLICATION, new ComposableUtils(this, (byte) 0));
    public final LazyValue defaultValueSource = LazyFactory.create(LazyMode.PUBLICATION, new ComposableUtils(this, (byte) 1));

    @Override
    public final List getAnnotations() {
        return CollectionUtils.plus(getProperty().getAnnotations(), this.annotations.getValue());
    }

    @Override
    public final List getBackingAnnotations() {
        return CollectionUtils.plus(getProperty().getBackingAnnotations(), this.annotations.getValue());
    }

    @Override
    public final ValueSource getDefaultValue() {
        return (ValueSource) this.defaultValueSource.getValue();
    }

    @Override
    public final String getName() {
        // Example: a property whose identifier is "size" gives "<set-size>".
        return EntityBuilders.appendAndBuild(new StringBuilder("<set-"), getProperty().name.identifier, '>');
    }

    @Override
    public final VisibilityKind getVisibility() {
        return CommonTypes.DEFAULT_VISIBILITY;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof SetterDescriptor) || !ObjectsUtil.areEqual(getProperty(), ((SetterDescriptor) obj).getProperty())) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return getProperty().hashCode();
    }

    @Override
    public final String toString() {
        return "setter of " + getProperty();
    }
}
