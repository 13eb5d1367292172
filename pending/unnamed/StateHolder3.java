/*
 * Keeps a state value and calls listener with it only when a different value is set; listener must
 * be assigned before the first change.
 */
package unnamed;

public final class StateHolder3 extends ModifierNodeBase implements FocusPropertiesNode {
   public Invokable listener;
   public SubscriptionContext state;

   @Override
   public final void setState(SubscriptionContext value) {
      if (!ObjectsUtil.areEqual(this.state, value)) {
         this.state = value;
         this.listener.invoke(value);
      }
   }
}
