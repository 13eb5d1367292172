/*
 * Declares two shared LocalKey instances, each created with its own default provider.
 */
package unnamed;

public abstract class ProviderHolder2 {
   public static final LocalKey firstProvider = new LocalKey(FirstProviderDefault.INSTANCE);
   public static final LocalKey secondProvider = new LocalKey(SecondProviderDefault.INSTANCE);
}
