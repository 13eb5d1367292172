package unnamed;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import kotlin.reflect.KDeclarationContainer;
import kotlin.jvm.internal.FunctionBase;
import kotlin.reflect.KType;

/**
 * Kotlin's reflection entry ({@link Reflection}) as its callers name it: one shared instance under
 * several field names, whose members hand on to the served factory.
 */
public final class ReflectionHolder {

    public static final ReflectionHolder INSTANCE = new ReflectionHolder();
    public static final ReflectionHolder instance = INSTANCE;
    public static final ReflectionHolder factory = INSTANCE;
    public static final ReflectionHolder FACTORY = INSTANCE;
    public static final ReflectionHolder helper = INSTANCE;
    public static final ReflectionHolder reflectionHelpers = INSTANCE;

    private ReflectionHolder() {
    }

    /** The Kotlin class of a Java class (getOrCreateKotlinClass). */
    public KClass kotlinClass(Class javaClass) {
        return Reflection.getOrCreateKotlinClass(javaClass);
    }

    public KClass classOf(Class javaClass) {
        return Reflection.getOrCreateKotlinClass(javaClass);
    }

    public KClass classFor(Class javaClass) {
        return Reflection.getOrCreateKotlinClass(javaClass);
    }

    public KClass getKClass(Class javaClass) {
        return Reflection.getOrCreateKotlinClass(javaClass);
    }

    public KClass kotlinClassOf(Class javaClass) {
        return Reflection.getOrCreateKotlinClass(javaClass);
    }

    public KClass routeFor(Class javaClass) {
        return Reflection.getOrCreateKotlinClass(javaClass);
    }

    public KClass b(Class javaClass) {
        return Reflection.getOrCreateKotlinClass(javaClass);
    }

    /** The Kotlin package of a Java facade class (getOrCreateKotlinPackage). */
    public KDeclarationContainer javaClass(Class javaClass) {
        return Reflection.getOrCreateKotlinPackage(javaClass);
    }

    /** The Kotlin type of a class without type arguments (typeOf). */
    public static KType typeOf(Class javaClass) {
        return Reflection.typeOf(javaClass);
    }

    public static KType metadataOf(Class javaClass) {
        return Reflection.typeOf(javaClass);
    }

    /** The text a Kotlin lambda prints as (renderLambdaToString). */
    public String describe(FunctionBase lambda) {
        return Reflection.renderLambdaToString(lambda);
    }
}
