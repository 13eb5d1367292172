/*
 * Property reference for the superclasses of a KClass, shared through INSTANCE. get walks the
 * supertypes from f() in order and returns a new list holding the classifier of each one that is a
 * KClass.
 */
package unnamed;

import kotlin.reflect.KClass;
import java.util.ArrayList;
import java.util.Iterator;

public final class SuperclassesProperty extends PropertyReference1Impl {
    public static final SuperclassesProperty INSTANCE = new SuperclassesProperty(KClasses.class, "superclasses", "getSuperclasses(Lkotlin/reflect/KClass;)Ljava/util/List;", 1);

    // Collects the classifiers of the supertypes that are classes.
    @Override
    public final Object get(Object obj) {
        KClass kClass = (KClass) obj;
        // A null argument throws NullPointerException here.
        kClass.getClass();
        Iterable supertypes = kClass.f();
        ArrayList arrayList = new ArrayList();
        Iterator it = supertypes.iterator();
        while (it.hasNext()) {
            KClassifier classifier = ((KType) it.next()).N();
            // Non-class classifiers, such as type parameters, are skipped instead of failing the
            // cast.
            KClass superclass = classifier instanceof KClass ? (KClass) classifier : null;
            if (superclass != null) {
                arrayList.add(superclass);
            }
        }
        return arrayList;
    }

    public SuperclassesProperty(Class cls, String str, String str2, int i) {
        super(cls, str, str2, i);
    }
}
