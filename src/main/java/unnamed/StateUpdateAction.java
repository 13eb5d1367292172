/*
 * Updates the owner's MutableStateFlow in one of two ways chosen by kind. Both use a
 * read-modify-compareAndSet loop that retries until no concurrent update intervenes. Kind 0 feeds
 * the current state's PIN prompt to a transform and merges the result back through
 * CountdownTimer.withPrompt. Any other kind first logs a show event for the selected row, then
 * stores its integer argument in a fresh copy of the state.
 */
package unnamed;

import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class StateUpdateAction implements Invokable {
    public final byte kind;
    public final VodBrowseModel owner;

    public StateUpdateAction(VodBrowseModel owner, byte kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object obj) {
        byte b = this.kind;
        VodBrowseModel owner = this.owner;

        switch (b) {
            case 0: {
                Invokable transform = (Invokable) obj;
                // Throws NullPointerException for a null transform before the state is touched.
                transform.getClass();
                MutableStateFlow flow = owner.getState();
                // If another writer changes the flow between getValue and compareAndSet, the loop
                // starts over from the new value, so the transform can run more than once per
                // call.
                while (true) {
                    Object current = flow.getValue();
                    Invokable invokable = transform;
                    Object updatedContent = owner.getBinding().pinPrompt(current);
                    PinEntryState result = (PinEntryState) invokable.invoke(updatedContent);
                    if (flow.compareAndSet(current, CountdownTimer.withPrompt(owner, current, result))) break;
                }
                return UnitResult.INSTANCE;
            }
            default: {
                int i = (Integer) obj;
                CacheBinding binding = owner.getBinding();
                Object shown = owner.getState().getValue();
                // getOrNull returns null when the selected index is outside the rows, and the
                // logger then receives a null key.
                Object row = CollectionsKt.getOrNull(binding.rows(shown), binding.selectedRow(shown));
                // Logged once, from the state seen before the update loop, and not repeated on
                // retries.
                owner.getEventLogger().show(UiArea.TAB, false, row != null ? binding.rowKey(row) : null);
                MutableStateFlow flow = owner.getState();
                while (true) {
                    Object current = flow.getValue();
                    // Every field is copied from the current state except the last two, which are
                    // set to null and the argument i.
                    Object next = owner.copyState(current, binding.source(current), binding.rows(current), binding.selectedRow(current),
                            binding.focusIndex(current), binding.tabs(current), binding.isModeEmpty(current), binding.isLoading(current),
                            binding.resumeCount(current), binding.isRestricted(current), null, i);
                    if (flow.compareAndSet(current, next)) break;
                }
                return UnitResult.INSTANCE;
            }
        }
    }
}
