/*
 * Node that links a CodecAdapter owner to itself while attached and resolves a Rect2 for each
 * Coord through the loader, keeping the last non-null result as a fallback. onAttach and onDetach
 * set the owner's state and delegate, and getState returns a lazily created value.
 */
package unnamed;

public final class StateHolderObserver extends SeekMapBase implements StateHolder2, Resolver {

   public NodeHandle handle;
   public CodecAdapter owner;
   public DatabaseCleanupCoroutine source;
   public Scope scope;
   public final ActionBinding stateLazy;
   public ModifierReducer loader;
   public Rect2 cachedValue;

   public StateHolderObserver(CodecAdapter state, DatabaseCleanupCoroutine source, Scope scope, ModifierReducer loader) {
      this.owner = state;
      this.source = source;
      this.scope = scope;
      this.loader = loader;
      this.stateLazy = TimeSources.createActionOwner(new LambdaSwitch(this, (byte) 25));
      this.cachedValue = Rect2.EMPTY;
   }

   @Override
   public final void onAttach() {
      CodecAdapter owner = this.owner;
      owner.state = NodeState.Attached;
      owner.delegate = this;
   }

   @Override
   public final void onDetach() {
      CodecAdapter owner = this.owner;
      owner.state = NodeState.Detached;
      owner.delegate = null;
   }

   @Override
   public final ResolvedState getState() {
      return (ResolvedState)this.stateLazy.getValue();
   }

   @Override
   public final long resolveValue(Coord coord) {
      return this.resolve(coord).packedValue();
   }

   @Override
   public final Rect2 resolve(Coord coord) {
      // While detached, or when the loader returns null, the cached value is returned (Rect2.EMPTY
      // before any hit); only a non-null result replaces the cache.
      if (!this.attached) {
         return this.cachedValue;
      } else {
         Rect2 value = (Rect2)this.loader.apply(coord);
         if (value == null) {
            value = this.cachedValue;
         } else {
            this.cachedValue = value;
         }

         return value;
      }
   }
}
