/*
 * A DelegatingHolder whose delegate is exposed as an AnimationConfig.
 */
package unnamed;

public interface DelegatingProvider2 extends DelegatingHolder {
    AnimationConfig getDelegate();
}
