/*
 * Holds a mutable value whose setter writes only while the shared RendererOptions is not
 * read-only. Otherwise the assignment is skipped and Preconditions2.fail is called.
 */
package unnamed;

public final class ObservableProperty {
    public final RendererOptions options;
    public Object value;

    public ObservableProperty(Object value, RendererOptions options) {
        this.options = options;
        this.value = value;
    }

    public final void setValue(TypeProvider typeProvider, Object obj) {
        // typeProvider is only null-checked here, through getClass().
        typeProvider.getClass();
        if (!this.options.readOnly) {
            this.value = obj;
            return;
        }
        Preconditions2.fail("Cannot modify readonly " + "DescriptorRendererOptions");
    }

    @Override
    public final String toString() {
        return "ObservableProperty(value=" + this.value + ')';
    }
}
