package unnamed;

import kotlin.reflect.KClass;
import java.util.List;

public final class ClassTypeImpl extends AbstractTypeImpl {
    public final KClassifier classifier;
    public final List arguments;
    public final List annotations;
    public final KType abbreviation;
    public final boolean flexible;
    public final boolean definitelyNotNull;
    public final KClass outerType;
    public final boolean markedNullable;
    public final boolean hasNonNullFlag;

    /**
     * classifier, arguments and annotations must be non-null, while abbreviation, outerType and
     * the supplier may be null.
     */
    public ClassTypeImpl(KClassifier classifier, List arguments, boolean markedNullable, List annotations, KType abbreviation, boolean flexible, boolean definitelyNotNull, boolean hasNonNullFlag, KClass outerType, Supplier2 javaTypeSupplier) {
        super(javaTypeSupplier);
        classifier.getClass();
        arguments.getClass();
        annotations.getClass();
        this.classifier = classifier;
        this.arguments = arguments;
        this.markedNullable = markedNullable;
        this.annotations = annotations;
        this.abbreviation = abbreviation;
        this.flexible = flexible;
        this.definitelyNotNull = definitelyNotNull;
        this.hasNonNullFlag = hasNonNullFlag;
        this.outerType = outerType;
    }

    @Override
    public final AbstractTypeImpl D() {
        return null;
    }

    @Override
    public final AbstractTypeImpl I(boolean newAttributes) {
        // Nullability survives only when the argument is false. For a nullable type, I(true) gives
        // nullable false and flexible true, and I(false) gives nullable true and flexible false.
        boolean nullable = this.markedNullable && !newAttributes;
        KClass outer = this.outerType;
        ClassTypeImpl classTypeImpl = new ClassTypeImpl(this.classifier, this.arguments, nullable, this.annotations, this.abbreviation, newAttributes, this.definitelyNotNull, this.hasNonNullFlag, outer, null);
        return classTypeImpl;
    }

    @Override
    public final AbstractTypeImpl J(boolean newArguments) {
        KClassifier c = this.classifier;
        if (c instanceof KClass) {
            KClass kClass = (KClass) c;
            if (newArguments) {
                // Nullable types use the boxed Java class.
                Class javaClass = JvmClassMappingKt.v(kClass);
                ReflectionFactory reflectionFactory = Reflection.a;
                c = reflectionFactory.b(javaClass);
            } else {
                Class javaClass = JvmClassMappingKt.w(kClass);
                // When w finds no class, the original classifier is kept rather than replaced with
                // null.
                if (javaClass != null) {
                    ReflectionFactory reflectionFactory = Reflection.a;
                    c = reflectionFactory.b(javaClass);
                }
            }
        }
        KClass outer = this.outerType;
        ClassTypeImpl classTypeImpl = new ClassTypeImpl(c, this.arguments, newArguments, this.annotations, this.abbreviation, false, this.definitelyNotNull, this.hasNonNullFlag, outer, null);
        return classTypeImpl;
    }

    @Override
    public final AbstractTypeImpl L() {
        return null;
    }

    @Override
    public final List M() {
        return this.arguments;
    }

    @Override
    public final KClassifier N() {
        return this.classifier;
    }

    @Override
    public final List T() {
        return this.annotations;
    }

    @Override
    public final KType e() {
        return this.abbreviation;
    }

    @Override
    public final KClass l() {
        return this.outerType;
    }

    @Override
    public final boolean r() {
        return this.flexible;
    }

    @Override
    public final boolean u() {
        return this.definitelyNotNull;
    }

    @Override
    public final boolean x() {
        return false;
    }

    @Override
    public final boolean y() {
        return this.hasNonNullFlag;
    }

    @Override
    public final boolean z() {
        return this.markedNullable;
    }
}
