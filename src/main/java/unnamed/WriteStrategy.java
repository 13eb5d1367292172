/*
 * Four write modes; ordinals follow declaration order, so reordering the constants changes them.
 */
package unnamed;

public enum WriteStrategy {
  WRITE,
  ALTERNATE,
  OVERRIDE,
  DEFERRED
}
