/*
 * Exposes the shared spec from AnnotationTargets through one static constant.
 */
package unnamed;

public abstract class SharedSpecHolder {

    public static final i43 SHARED_SPEC = AnnotationTargets.sharedSpec;
	
}
