/*
 * Final subclass that only passes its WrapperConfig to BaseForwarder.
 */
package unnamed;

public final class ForwardingWrapper extends BaseForwarder {
   public ForwardingWrapper(final WrapperConfig config) {
      super(config);
   }
}
