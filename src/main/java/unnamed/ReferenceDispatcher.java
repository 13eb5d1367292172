package unnamed;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.Unit;

/**
 * One function object whose behaviour is chosen by variant. Each case casts the bound receiver s
 * and arg to its own types, so a variant paired with the wrong receiver fails with
 * ClassCastException in e.
 * Variants 0 and 1 are the add-source form's view model's (selectMode, editEnd); the other variants are split off
 * into ReferenceDispatcherCases (pending/).
 */
public final class ReferenceDispatcher extends AbstractFunction implements Invokable {
   public final byte variant;

   public ReferenceDispatcher(PlaylistViewModel viewModel, byte variant) {
      // Variant 1 is described as editEnd; every other byte is described as selectMode. Dispatch
      // in e still goes by the variant number alone.
      super(1, viewModel, PlaylistViewModel.class, variant == 1 ? "editEnd" : "selectMode", variant == 1 ? "editEnd(Lapp/norverio/feature/onboarding/FormField;)V" : "selectMode(Lapp/norverio/feature/onboarding/FormMode;)V", 0);
      this.variant = variant;
   }

   @Override
   public final Object invoke(Object arg) {
      byte variant = this.variant;
      switch (variant) {
         case 0: {
            FormMode mode = (FormMode) arg;
            mode.getClass();
            PlaylistViewModel viewModel = (PlaylistViewModel) this.receiver;
            viewModel.getClass();
            MutableStateFlow state = viewModel.getState();
            Object current;
            PlaylistScreenState playlistState;
            // Compare-and-set retry: the copy is rebuilt from the freshly read value on each pass,
            // so a concurrent write is never overwritten.
            do {
               current = state.getValue();
               playlistState = (PlaylistScreenState) current;
            } while (!state.compareAndSet(current, PlaylistScreenState.copy(playlistState, false, FormState.copy(playlistState.getForm(), mode, null, null, false, null, false, 62), null, 5)));
            return Unit.INSTANCE;
         }
         case 1: {
            FormField field = (FormField) arg;
            field.getClass();
            PlaylistViewModel viewModel = (PlaylistViewModel) this.receiver;
            viewModel.getClass();
            MutableStateFlow state = viewModel.getState();
            Object current;
            PlaylistScreenState playlistState;
            do {
               current = state.getValue();
               playlistState = (PlaylistScreenState) current;
            } while (!state.compareAndSet(current, PlaylistScreenState.copy(playlistState, false, PlaylistViewModel.validate(playlistState.getForm(), field, false), null, 5)));
            return Unit.INSTANCE;
         }
         default:
            throw new IllegalArgumentException("ReferenceDispatcher variant " + variant + " is in ReferenceDispatcherCases");
      }
   }
}
