/*
 * Runtime-retained annotation naming a class, which defaults to Deserializer.
 */
package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface ClassProvider {

    Class with() default Deserializer.class;
}
