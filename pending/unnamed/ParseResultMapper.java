package unnamed;

public final class ParseResultMapper implements SuspendFunction2 {
    public final Supplier2 callback;
    public final ClassLoader classLoader;
    public final Job3 registry;
    public final Registry resolver;

    public ParseResultMapper(ClassLoader classLoader, Registry resolver, Supplier2 callback, Job3 registry) {
        this.classLoader = classLoader;
        this.resolver = resolver;
        this.callback = callback;
        this.registry = registry;
    }

    /**
     * A star projection returns the shared STAR result. A missing variance or type becomes a null
     * field, and with no callback no lazy type lambda is passed on.
     */
    @Override
    public final Object invoke(Object index, Object parseResult) {
        int index2 = ((Number) index).intValue();
        TypeProjection projection = (TypeProjection) parseResult;
        projection.getClass();
        IndexedTypeLambda indexedLambda;
        if (this.callback == null) {
            indexedLambda = null;
        } else {
            LazyTypeLambda typeLambda = new LazyTypeLambda(this.registry, (byte) 7);
            indexedLambda = new IndexedTypeLambda(typeLambda, index2, (byte) 0);
        }
        if (projection.equals(TypeProjection.STAR)) {
            return ProjectionResult.STAR;
        }
        VarianceKind varianceKind = projection.variance;
        Variance variance = varianceKind != null ? TypeMapping.toVariance(varianceKind) : null;
        TypeReference type = projection.type;
        MappedType mappedType = type != null ? TypeMapping.toType(type, this.classLoader, this.resolver, indexedLambda) : null;
        return new ProjectionResult(mappedType, variance);
    }
}
