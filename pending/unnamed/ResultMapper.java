/*
 * Callback that turns a result into another value, given a transform context.
 */
package unnamed;

public interface ResultMapper {
    Object transform(TransformContext value, Object result);
}
