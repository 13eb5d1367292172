/*
 * Builds a presentation by resolving the source to ClassMetadata through
 * KotlinTypeContext.KIND_24, substituting it invariantly with the held TypeSubstitutor, and
 * returning the substituted type cast to PresentationType.
 */
package unnamed;

public final class TypeResolverImpl extends GroupingBase {
    public final TypeSubstitutor substitution;

    public TypeResolverImpl(TypeSubstitutor substitution) {
        this.substitution = substitution;
    }

    @Override
    public final Presentation createPresentation(TypeOwner owner, TypeSource source) {
        ClassMetadata metadata = (ClassMetadata) KotlinTypeContext.KIND_24.resolve(source);
        ClassMetadata substituted = this.substitution.substitute(metadata, Variance.INVARIANT).type;
        return (PresentationType) substituted;
    }
}
