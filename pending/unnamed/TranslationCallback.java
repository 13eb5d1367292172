/*
 * Answers Android's show, hide and clear translation requests for a view that must be a Handler3.
 * Each method sets the session's translation state, then walks the semantics nodes currently in
 * the session and runs a text-substitution action on those whose SHOWING_TEXT_SUBSTITUTION state
 * calls for it. The walk reads the map's metadata longs eight control bytes at a time, with a byte
 * below 128 marking a filled slot. Each of the three methods returns true.
 */
package unnamed;

import android.view.View;
import android.view.translation.ViewTranslationCallback;

public final class TranslationCallback implements ViewTranslationCallback {

   public static final TranslationCallback INSTANCE = new TranslationCallback();

   public final boolean onShowTranslation(View view) {
      TranslationSession session = ((Handler3)view).getContentCaptureManager$ui();
      session.translationState = TranslationState.SHOW_TRANSLATED;
      ObjectMap nodes = session.getCurrentNodes();
      Object[] values = nodes.values;
      long[] metadata = nodes.metadata;
      // With fewer than two metadata longs, lastGroup is negative, the walk is skipped and the
      // method returns true.
      int lastGroup = metadata.length - 2;
      if (lastGroup >= 0) {
         int group = 0;

         while(true) {
            long slots = metadata[group];
            // The negative literal equals 0x8080808080808080, so a group is skipped only when
            // every one of its eight bytes has its high bit set and its lowest bit clear.
            if ((~slots << 7 & slots & 0x8080808080808080L) != -9187201950435737472L) {
               // Every group before the last gets 8 slots and the last gets 7: with lastGroup 2,
               // groups 0 and 1 give 8 - 0 and group 2 gives 8 - 1.
               int count = 8 - (~(group - lastGroup) >>> 31);

               for(int index = 0; index < count; ++index) {
                  // The low byte is the current slot's control byte, and shifting slots right by 8
                  // after each slot brings the next one into place.
                  if ((0xffL & slots) < 128L) {
                     // The slot's value sits at group * 8 + index in the parallel values array.
                     SemanticsConfig config = ((HolderPair)values[(group << 3) + index]).node.owner.config;
                     Object showing = config.getOrNull(SemanticsProperties.SHOWING_TEXT_SUBSTITUTION);
                     Object actionValue = null;
                     if (showing == null) {
                        showing = null;
                     }

                     // Only nodes showing the original text, with state exactly FALSE, are
                     // switched; nodes with no state are left alone.
                     if (Equality.areEqual(showing, Boolean.FALSE)) {
                        Object found = config.getOrNull(TranslationActions.SHOW_TEXT_SUBSTITUTION);
                        if (found != null) {
                           actionValue = found;
                        }

                        ActionSlot slot = (ActionSlot)actionValue;
                        if (slot != null) {
                           Invokable action = (Invokable)slot.action;
                           if (action != null) {
                              // The action's Boolean result is not used.
                              Boolean handled = (Boolean)action.invoke(Boolean.TRUE);
                           }
                        }
                     }
                  }

                  slots >>= 8;
               }

               // Only the last group has a count below 8, so this ends the walk after it.
               if (count != 8) {
                  return true;
               }
            }

            if (group == lastGroup) {
               return true;
            }

            ++group;
         }
      }

      return true;
   }

   public final boolean onHideTranslation(View view) {
      TranslationSession session = ((Handler3)view).getContentCaptureManager$ui();
      session.translationState = TranslationState.SHOW_ORIGINAL;
      ObjectMap nodes = session.getCurrentNodes();
      Object[] values = nodes.values;
      long[] metadata = nodes.metadata;
      int lastGroup = metadata.length - 2;
      if (lastGroup >= 0) {
         int group = 0;

         while(true) {
            long slots = metadata[group];
            if ((~slots << 7 & slots & 0x8080808080808080L) != -9187201950435737472L) {
               int count = 8 - (~(group - lastGroup) >>> 31);

               for(int index = 0; index < count; ++index) {
                  if ((0xffL & slots) < 128L) {
                     SemanticsConfig config = ((HolderPair)values[(group << 3) + index]).node.owner.config;
                     Object showing = config.getOrNull(SemanticsProperties.SHOWING_TEXT_SUBSTITUTION);
                     Object actionValue = null;
                     if (showing == null) {
                        showing = null;
                     }

                     // Only nodes currently showing the substitution, with state exactly TRUE, are
                     // switched back, by passing FALSE to the same show action.
                     if (Equality.areEqual(showing, Boolean.TRUE)) {
                        Object found = config.getOrNull(TranslationActions.SHOW_TEXT_SUBSTITUTION);
                        if (found != null) {
                           actionValue = found;
                        }

                        ActionSlot slot = (ActionSlot)actionValue;
                        if (slot != null) {
                           Invokable action = (Invokable)slot.action;
                           if (action != null) {
                              Boolean handled = (Boolean)action.invoke(Boolean.FALSE);
                           }
                        }
                     }
                  }

                  slots >>= 8;
               }

               if (count != 8) {
                  return true;
               }
            }

            if (group == lastGroup) {
               return true;
            }

            ++group;
         }
      }

      return true;
   }

   public final boolean onClearTranslation(View view) {
      TranslationSession session = ((Handler3)view).getContentCaptureManager$ui();
      // Clearing records the same SHOW_ORIGINAL state as hiding; the two differ only in the action
      // they run.
      session.translationState = TranslationState.SHOW_ORIGINAL;
      ObjectMap nodes = session.getCurrentNodes();
      Object[] values = nodes.values;
      long[] metadata = nodes.metadata;
      int lastGroup = metadata.length - 2;
      if (lastGroup >= 0) {
         int group = 0;

         while(true) {
            long slots = metadata[group];
            if ((~slots << 7 & slots & 0x8080808080808080L) != -9187201950435737472L) {
               int count = 8 - (~(group - lastGroup) >>> 31);

               for(int index = 0; index < count; ++index) {
                  if ((0xffL & slots) < 128L) {
                     SemanticsConfig config = ((HolderPair)values[(group << 3) + index]).node.owner.config;
                     Object showing = config.getOrNull(SemanticsProperties.SHOWING_TEXT_SUBSTITUTION);
                     Object actionValue = null;
                     if (showing == null) {
                        showing = null;
                     }

                     // Any node with a recorded state, TRUE or FALSE, gets the clear action, which
                     // takes no argument.
                     if (showing != null) {
                        Object found = config.getOrNull(TranslationActions.CLEAR_TEXT_SUBSTITUTION);
                        if (found != null) {
                           actionValue = found;
                        }

                        ActionSlot slot = (ActionSlot)actionValue;
                        if (slot != null) {
                           Supplier2 action = (Supplier2)slot.action;
                           if (action != null) {
                              Boolean handled = (Boolean)action.invoke();
                           }
                        }
                     }
                  }

                  slots >>= 8;
               }

               if (count != 8) {
                  return true;
               }
            }

            if (group == lastGroup) {
               return true;
            }

            ++group;
         }
      }

      return true;
   }
}
