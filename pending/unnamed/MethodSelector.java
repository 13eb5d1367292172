/*
 * Span-style chooser keyed by one HttpMethod. A range whose value's descriptor resolves to that
 * method gets UNIT_SCALE, and every other range gets LOW_DAMPING. Both style lookups share this
 * one rule, and equality depends only on the method.
 */
package unnamed;

public final class MethodSelector extends AppUtils {

    public final HttpMethod method;

    public MethodSelector(final HttpMethod method) {
        // Fails fast on a null method before it is stored.
        method.getClass();
        this.method = method;
    }

    @Override
    public final SpringSpecs getSpanStyle(final StyleRange range, final int index) {
        // Delegates so both overrides always agree; the index is not consulted by either.
        return this.getSpanStyleAt(range, index);
    }

    @Override
    public final SpringSpecs getSpanStyleAt(final StyleRange range, final int index) {
        if (MediaUtils.methodOf(range.value.descriptor()).equals(this.method)) {
            return SpringSpecs.UNIT_SCALE;
        }
        return SpringSpecs.LOW_DAMPING;
    }

    @Override
    public final boolean equals(final Object o) {
        return this == o || (o instanceof MethodSelector && ObjectsUtil.equal(this.method, ((MethodSelector)o).method));
    }

    @Override
    public final int hashCode() {
        return this.method.name.hashCode();
    }

    @Override
    public final String toString() {
        // Produces text made of "(method:", the method name and a closing ')'.
        return EntityBuilders.appendWithSuffix(new StringBuilder("(method:"), this.method.name, ')');
    }
}
