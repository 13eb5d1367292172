/*
 * Maps a Kotlin annotation name to the matching Java annotation on an owner and wraps that
 * annotation in a descriptor. mapAnnotation handles the deprecated name itself. For other names it
 * translates through TARGET_MAPPING, looks the Java name up on the owner and passes any hit to
 * createDescriptor. createDescriptor turns the holder's type into a ClassKey and compares it with
 * four Java names in turn. It picks a specialised wrapper, returns null for deprecated, or falls
 * back to a LazyAnnotation.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationDescriptor;
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaAnnotation;

import java.util.Map;

public abstract class AnnotationTypes {
    public static final SimpleName MESSAGE = SimpleName.of("message");
    public static final SimpleName ALLOWED_TARGETS = SimpleName.of("allowedTargets");
    public static final SimpleName VALUE = SimpleName.of("value");
    /**
     * Keyed by Kotlin name, with the Java counterpart as value; mapAnnotation looks names up here,
     * so a name absent from it yields null.
     */
    public static final Map TARGET_MAPPING;

    static {
        // Three pairs, one each for target, retention and documented, each pairing the Kotlin name
        // with the Java name.
        Pair3[] pair3Arr = new Pair3[3];
        DocCommentChild annotationTarget = KotlinAnnotationNames.TARGET;
        DocCommentChild annotationTarget2 = JavaAnnotationNames.TARGET;
        pair3Arr[0] = new Pair3(annotationTarget, annotationTarget2);
        DocCommentChild annotationTarget3 = KotlinAnnotationNames.RETENTION;
        DocCommentChild annotationTarget4 = JavaAnnotationNames.RETENTION;
        pair3Arr[1] = new Pair3(annotationTarget3, annotationTarget4);
        DocCommentChild annotationTarget5 = KotlinAnnotationNames.DOCUMENTED;
        DocCommentChild annotationTarget6 = JavaAnnotationNames.DOCUMENTED;
        pair3Arr[2] = new Pair3(annotationTarget5, annotationTarget6);
        TARGET_MAPPING = ComposeHelpers.mapOf(pair3Arr);
    }

    public static AnnotationDescriptor mapAnnotation(DocCommentChild annotationTarget, AnnotationOwner annotationOwner, EventLogger eventLogger) {
        // The getClass calls act as null checks: a null argument throws NullPointerException
        // before any lookup.
        annotationTarget.getClass();
        annotationOwner.getClass();
        eventLogger.getClass();
        // Deprecated is tried first; if the owner lacks the Java deprecated annotation, control
        // falls through to the map lookup below.
        if (annotationTarget.equals(KotlinAnnotationNames.DEPRECATED)) {
            DocCommentChild annotationTarget2 = JavaAnnotationNames.DEPRECATED;
            annotationTarget2.getClass();
            AnnotationHolder h = annotationOwner.findAnnotation(annotationTarget2);
            if (h != null) {
                return new DeprecatedAnnotation(h, eventLogger);
            }
        }
        DocCommentChild annotationTarget3 = (DocCommentChild) TARGET_MAPPING.get(annotationTarget);
        if (annotationTarget3 != null) {
            AnnotationHolder h2 = annotationOwner.findAnnotation(annotationTarget3);
            if (h2 != null) {
                // The flag is always false on this path; only direct callers of createDescriptor
                // choose it.
                return createDescriptor(eventLogger, h2, false);
            }
            return null;
        }
        return null;
    }

    public static AnnotationDescriptor createDescriptor(EventLogger eventLogger, AnnotationHolder annotationHolder, boolean z) {
        eventLogger.getClass();
        // Resolves the holder's type to its raw class key, which each branch compares with a
        // ClassKey built from a Java name's parent and relative name.
        ClassKey j = ClassLookup.classKeyOf(CursorUtils.rawClass(CursorUtils.typeOf(annotationHolder.type)));
        DocCommentChild annotationTarget = JavaAnnotationNames.TARGET;
        annotationTarget.getClass();
        if (j.equals(new ClassKey(annotationTarget.parentName(), annotationTarget.relative.toName()))) {
            return new TargetAnnotation(annotationHolder, eventLogger);
        }
        DocCommentChild annotationTarget2 = JavaAnnotationNames.RETENTION;
        annotationTarget2.getClass();
        if (j.equals(new ClassKey(annotationTarget2.parentName(), annotationTarget2.relative.toName()))) {
            return new AnnotationArgumentsHolder(annotationHolder, eventLogger);
        }
        DocCommentChild annotationTarget3 = JavaAnnotationNames.DOCUMENTED;
        annotationTarget3.getClass();
        if (j.equals(new ClassKey(annotationTarget3.parentName(), annotationTarget3.relative.toName()))) {
            return new JavaAnnotation(eventLogger, annotationHolder, KotlinAnnotationNames.DOCUMENTED);
        }
        DocCommentChild annotationTarget4 = JavaAnnotationNames.DEPRECATED;
        annotationTarget4.getClass();
        if (j.equals(new ClassKey(annotationTarget4.parentName(), annotationTarget4.relative.toName()))) {
            // Deprecated yields no descriptor here; mapAnnotation covers that case with
            // DeprecatedAnnotation.
            return null;
        }
        // Any type that matches none of the four names gets the generic lazy wrapper, which
        // receives the caller's flag.
        return new LazyAnnotation(eventLogger, annotationHolder, z);
    }
}
