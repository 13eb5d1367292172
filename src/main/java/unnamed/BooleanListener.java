/*
 * Callback that receives one boolean each time the value it watches changes.
 */
package unnamed;

public interface BooleanListener {
  void onChanged(boolean z);
}
