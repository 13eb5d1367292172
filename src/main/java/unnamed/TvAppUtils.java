/*
 * Collects static helpers: checking and 3-3-3 formatting of nine-character TV codes, line bounds
 * in plain text, small integer-code predicates and the level packing used by the state tables in
 * TvAppUtilsCases, span replacement, and three composable menus. renderTrackSelector and
 * renderHideMoveDialog share one scheme: a remembered MutableState of a pane kind picks which
 * panes are shown, a list of item and action pairs builds the first pane, and the panes go to
 * SidebarRenderer.renderSidebarList with back and dismiss actions built over that same state.
 * renderDoneToast picks a message by toast kind, shows it as a title chip, and runs an effect
 * keyed on the kind and container id that holds the newest dismiss callback.
 */
package unnamed;

import androidx.collection.MutableScatterMap;

import androidx.compose.runtime.MutableState;
import kotlin.collections.EmptyList;
import android.graphics.RectF;
import android.os.Build;
import android.text.Layout;
import android.text.Spannable;
import android.text.TextPaint;

import app.norverio.R;

import java.lang.reflect.Method;
import java.security.MessageDigest;
import java.text.Bidi;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Objects;
import java.util.Set;

/**
 * Static helpers from many places (TV codes, text lines and bidi levels, byte and span helpers, the players' track
 * panel renderTrackSelector and done toast renderDoneToast). The functions that name classes with no file yet (the
 * hide and move dialog, menu panes, text selection, paths, semantics, SQL binding, parsing) are split off into
 * TvAppUtilsCases (pending/).
 */
abstract public class TvAppUtils {
   // The ninth character is a check character taken from the SHA-256 digest of the first eight.
   static public boolean isValidTvCode(String code) {
      // Valid means code matches DeviceCodeGenerator.BASE32_PATTERN and its ninth character equals
      // the check derived from the first eight.
      try {
         if(DeviceCodeGenerator.BASE32_PATTERN.matches(code)) {
            char check = code.charAt(8);
            // The first eight characters are hashed after a fixed prefix and encoded with
            // TextCharsets.DEFAULT; changing the prefix or the charset changes the check character
            // of every code.
            String input = "sampleapp-tv-check-v1:".concat(code.substring(0, 8));
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            byte[] bytes = input.getBytes(TextCharsets.DEFAULT);
            byte[] hash = digest.digest(bytes);
            // & 255 turns the signed first hash byte into 0 to 255 and >>> 3 keeps its top five
            // bits, an index 0 to 31 into the 32-character alphabet; byte -89 becomes 167 and
            // index 20.
            if(check == "0123456789ABCDEFGHJKMNPQRSTVWXYZ".charAt((hash[0] & 255) >>> 3)) {
               return true;
            }
         }
         return false;
      } catch(Throwable thrown) {
         // MessageDigest.getInstance declares a checked exception; sneakyThrow rethrows whatever
         // arrived unchanged, and the throw keyword only marks that this path never returns.
         throw sneakyThrow(thrown);
      }
   }
   
   /**
    * Returns the index of the first character of the line holding index by scanning left until the
    * character before it is a newline (code 10), or 0 in the first line. For "ab\ncd", index 4
    * gives 3 and index 3 also gives 3.
    */
   static public int lineStart(CharSequence text, int index) {
      while(index > 0) {
         if(text.charAt(index - 1) == 10) {
            return index;
         }
         index--;
      }
      return 0;
   }
   
   /**
    * Returns the index of the newline ending the line at index, or the text length on the last
    * line; an index already on a newline is returned as is. For "ab\ncd", index 0 gives 2 and
    * index 3 gives 5.
    */
   static public int lineEnd(CharSequence text, int index) {
      int length = text.length();
      while(index < length) {
         if(text.charAt(index) == 10) {
            return index;
         }
         index++;
      }
      return text.length();
   }
   
   /**
    * Packs a level and parity into the state numbers 31 to 36 used by expandStates: 31 +
    * 2*(level-1), plus 1 when odd. Level 1 even gives 31, level 2 odd gives 34 and level 3 even
    * gives 35.
    */
   static public int offsetFor(int level, boolean odd) {
      return (level - 1 << 1) + 31 + (odd ? 1 : 0);
   }
   
   /**
    * True for 12, 16 to 22 and 24; it shares 12, 17 to 22 and 24 with isTrailingCode, and 16
    * appears only here.
    */
   static public boolean isLeadingCode(int type) {
      if(type == 12) {
         return true;
      } else if(type == 16) {
         return true;
      } else if(type == 17) {
         return true;
      } else if(type == 18) {
         return true;
      } else if(type == 19) {
         return true;
      } else if(type == 20) {
         return true;
      } else if(type == 21) {
         return true;
      } else if(type == 22) {
         return true;
      }
      return type == 24;
   }
   
   /**
    * True for 12, 15, 17 to 22, 24 and 25; 15 and 25 appear only here.
    */
   static public boolean isTrailingCode(int type) {
      if(type == 12) {
         return true;
      } else if(type == 15) {
         return true;
      } else if(type == 17) {
         return true;
      } else if(type == 18) {
         return true;
      } else if(type == 19) {
         return true;
      } else if(type == 20) {
         return true;
      } else if(type == 21) {
         return true;
      } else if(type == 22) {
         return true;
      } else if(type == 24) {
         return true;
      }
      return type == 25;
   }
   
   /**
    * Reads the byte as unsigned: -1 gives 255 and 127 stays 127.
    */
   static public int unsignedToInt(byte value) {
      return value & 255;
   }
   
   /**
    * Splits a valid code's first nine characters into three groups of three joined by dashes, so a
    * valid "ABCDEFGHJ" prints as "ABC-DEF-GHJ"; an invalid code goes to
    * Preconditions3.failInvalid, and null is returned only if that call comes back.
    */
   static public String formatTvCode(String code) {
      if(isValidTvCode(code)) {
         return code.substring(0, 3).concat("-").concat(code.substring(3, 6)).concat("-").concat(code.substring(6, 9));
      } else {
         Preconditions3.failInvalid("Invalid canonical TV code");
         return null;
      }
   }
   
   static public float floatOrDefault(float n, ValueFactory compute) {
      // compute runs only when n is NaN; any other value, infinities included, is returned
      // unchanged.
      return Float.isNaN(n) ? ((Number) compute.compute()).floatValue() : n;
   }
   
   /**
    * The flag is SPAN_EXCLUSIVE_EXCLUSIVE. Spans of the same class with the same range and
    * that flag are removed first, so reapplying does not stack; spans with other ranges or flags
    * stay.
    */
   static public void setUniqueSpan(Spannable text, Object what, int start, int end) {
      // getSpans returns every span of what's class touching start to end, so the loop narrows to
      // the exact range and flag before removing; the array is fetched once, so removing inside
      // the loop does not disturb it.
      Object[] arr = text.getSpans(start, end, what.getClass());
      for(int i = 0; i < arr.length; i++) {
         Object span = arr[i];
         if((text.getSpanStart(span) == start) && (text.getSpanEnd(span) == end) && (text.getSpanFlags(span) == Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)) {
            text.removeSpan(span);
         }
      }
      text.setSpan(what, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
   }
   
   /**
    * Composable track menu for a player: the first pane has a from-start item and, while
    * settingType is PLAYING, audio and subtitle items showing the current choice; the remembered
    * pane kind adds an audio or subtitle choice pane after it. The pane-kind state is recreated as
    * NONE whenever workType or ak changes, and selectedFromLocation carries the caller's change
    * bits.
    */
   static public void renderTrackSelector(String workType, String selectedTitle, String dialogAction, PlayerStatus settingType, ArrayList currentList, ArrayList defaultPin, boolean currentLabel, Supplier2 navigateBack, Invokable hideRemoveContinue, Invokable moveContent, Supplier2 hidePrimarySetter, Options removeContinue, boolean ak, Composer fromRoot, int selectedFromLocation) {
      fromRoot.startRestartGroup(314233881);
      // Every slot is filled from the composer here: three bits per parameter from bit 1, 4<<3k
      // for changed and 2<<3k for unchanged; dirty1 holds the last three parameters.
      int dirty = selectedFromLocation | (fromRoot.changed(workType) ? 4 : 2) | (fromRoot.changed(selectedTitle) ? 32 : 16) | (fromRoot.changed(dialogAction) ? 256 : 128) | (fromRoot.changed(settingType.ordinal()) ? 2048 : 1024)
            | (fromRoot.changed(currentList) ? 16384 : 8192) | (fromRoot.changed(defaultPin) ? 131072 : 65536) | (fromRoot.changedBoolean(currentLabel) ? 1048576 : 524288)
            | (fromRoot.changedInstance(navigateBack) ? 8388608 : 4194304) | (fromRoot.changedInstance(hideRemoveContinue) ? 67108864 : 33554432) | (fromRoot.changedInstance(moveContent) ? 536870912 : 268435456);
      int dirty1 = (fromRoot.changedInstance(hidePrimarySetter) ? 4 : 2) | (fromRoot.changed(removeContinue) ? 32 : 16) | (fromRoot.changedBoolean(ak) ? 256 : 128);
      // The body is skipped only when bit 0 is clear and all thirteen slots read unchanged:
      // 306783378 covers ten slots and 146 the last three.
      if(fromRoot.shouldExecute(dirty & 1, (dirty & 0x12492493) != 306783378 || (dirty1 & 0x93) != 146)) {
         fromRoot.startDefaults();
         // Inside the defaults group, bit 0 set while the composer is not skipping skips the rest
         // of that group; no parameter here takes a default value.
         if((selectedFromLocation & 1) != 0 && !fromRoot.getSkipping()) {
            fromRoot.skipToGroupEnd();
         }
         fromRoot.endDefaults();
         int akBits = dirty1 & 0x380;
         // The pane-kind state is keyed on workType (bits 0xe) and ak (0x380 of dirty1); 4 and 256
         // are their changed codes.
         int paneKeyChanged = ((dirty & 0xe) == 4 ? 1 : 0) | (akBits == 256 ? 1 : 0);
         Object rememberedPane = fromRoot.rememberedValue();
         Object empty = ComposerConstants.EMPTY;
         if(paneKeyChanged != 0 || rememberedPane == empty) {
            rememberedPane = TextNormalizer.mutableStateOf(TrackPaneKind.NONE);
            fromRoot.updateRememberedValue(rememberedPane);
         }
         MutableState contentBeforeTitle = (MutableState) rememberedPane;
         String playingSpoken = ResourcesKt.stringResourceWithArgs(R.string.vod_playing_menu_pane_spoken, new Object[] {selectedTitle}, fromRoot);
         String audioSpoken = ResourcesKt.string(R.string.vod_audio_menu_pane_spoken, fromRoot);
         String subtitlesSpoken = ResourcesKt.string(R.string.vod_subtitles_menu_pane_spoken, fromRoot);
         String fromStartText = ResourcesKt.string(R.string.vod_from_start, fromRoot);
         String audioText = ResourcesKt.string(R.string.vod_menu_audio, fromRoot);
         String subtitlesText = ResourcesKt.string(R.string.vod_menu_subtitles, fromRoot);
         String subtitlesOff = ResourcesKt.string(R.string.vod_subtitles_off, fromRoot);
         String noneLabel = ResourcesKt.string(R.string.menu_tracks_none, fromRoot);
         boolean meetsAudio = settingType == PlayerStatus.PLAYING;
         ArrayList finalSubtitleTracks = new ArrayList<>();
         SubtitlePick noTrack = SubtitlesOff.INSTANCE;
         // Tracks whose key equals SubtitlesOff.INSTANCE are left out, so only real subtitle
         // tracks count toward subtitlesEnabled.
         for(Object track : defaultPin) {
            if(!((TrackInfo) track).key.equals(noTrack)) {
               finalSubtitleTracks.add(track);
            }
         }
         // Both items require PLAYING; audio is enabled only with two or more entries, subtitles
         // with at least one real track.
         boolean audioEnabled = meetsAudio && currentList.size() >= 2;
         boolean subtitlesEnabled = meetsAudio && !finalSubtitleTracks.isEmpty();
         // The pane effect restarts when ak, the current pane kind or either enabled flag changes;
         // ContentTypeLAmbda3 receives those values and the kind state.
         Object[] keys = {ak, (TrackPaneKind) contentBeforeTitle.getValue(), audioEnabled, subtitlesEnabled};
         boolean keysChanged = akBits == 256 | fromRoot.changed(contentBeforeTitle) | fromRoot.changedBoolean(audioEnabled) | fromRoot.changedBoolean(subtitlesEnabled);
         Object paneEffect = fromRoot.rememberedValue();
         if(keysChanged || paneEffect == empty) {
            paneEffect = new ContentTypeLAmbda3(ak, audioEnabled, subtitlesEnabled, contentBeforeTitle, null);
            fromRoot.updateRememberedValue(paneEffect);
         }
         ComposeUtilKt.launchedEffectArray(keys, (SuspendFunction2) paneEffect, fromRoot);
         // The audio label comes from the first selected entry, else the first entry; a null or
         // blank label, or an empty list, falls back to the none label.
         AudioEntry selectedAudio = null;
         for(Object entry : currentList) {
            if(((AudioEntry) entry).selected) {
               selectedAudio = (AudioEntry) entry;
               break;
            }
         }
         if(selectedAudio == null) {
            selectedAudio = (AudioEntry) CollectionUtils.firstOrNull(currentList);
         }
         String audioLabel;
         if(selectedAudio != null) {
            audioLabel = selectedAudio.label;
            if(audioLabel != null) {
               if(StringUtils.isBlank(audioLabel)) {
                  audioLabel = null;
               }
               if(audioLabel == null) {
                  audioLabel = noneLabel;
               }
            } else {
               audioLabel = noneLabel;
            }
         } else {
            audioLabel = noneLabel;
         }
         // The subtitle label is the none label when subtitles are disabled, the off label when
         // currentLabel is true, no track is selected or its label is null or blank, and the
         // selected track's label otherwise.
         String subtitleLabel = noneLabel;
         if(subtitlesEnabled) {
            if(!currentLabel) {
               TrackInfo selectedTrack = null;
               for(Object track : finalSubtitleTracks) {
                  if(((TrackInfo) track).selected) {
                     selectedTrack = (TrackInfo) track;
                     break;
                  }
               }
               if(selectedTrack != null) {
                  subtitleLabel = selectedTrack.label;
                  if(subtitleLabel != null) {
                     if(StringUtils.isBlank(subtitleLabel)) {
                        subtitleLabel = null;
                     }
                     if(subtitleLabel == null) {
                        subtitleLabel = subtitlesOff;
                     }
                  } else {
                     subtitleLabel = subtitlesOff;
                  }
               } else {
                  subtitleLabel = subtitlesOff;
               }
            } else {
               subtitleLabel = subtitlesOff;
            }
         }
         fromRoot.startReplaceableGroup(1331119446);
         List captureCache = ComposeUtilKt.createSparseList();
         SidebarItem fromStartItem = new SidebarItem(62, fromStartText, null, false, false);
         int callbackBits = dirty1 & 0xe;
         // Each action is remembered against the slots of what it captures: the from-start
         // ActionPair against navigateBack (0x1c00000) and hidePrimarySetter (0xe of dirty1).
         int fromStartChanged = ((dirty & 0x1c00000) == 8388608 ? 1 : 0) | (callbackBits == 4 ? 1 : 0);
         Object fromStartAction = fromRoot.rememberedValue();
         if(fromStartChanged != 0 || fromStartAction == empty) {
            fromStartAction = new ActionPair(navigateBack, hidePrimarySetter, (byte) 7);
            fromRoot.updateRememberedValue(fromStartAction);
         }
         captureCache.add(new Pair3(fromStartItem, (Invokable) fromStartAction));
         // Audio and subtitle items exist only while playing; the empty group in the other branch
         // keeps later groups at the same positions either way.
         if(meetsAudio) {
            fromRoot.startReplaceableGroup(-1730936858);
            SidebarItem audioItem = new SidebarItem(12, audioText, audioLabel, false, audioEnabled);
            boolean audioChanged = fromRoot.changedBoolean(audioEnabled) | fromRoot.changed(contentBeforeTitle);
            Object audioAction = fromRoot.rememberedValue();
            if(audioChanged || audioAction == empty) {
               audioAction = new ContentTypeLAmbda5(audioEnabled, contentBeforeTitle, (byte) 0);
               fromRoot.updateRememberedValue(audioAction);
            }
            captureCache.add(new Pair3(audioItem, (Invokable) audioAction));
            SidebarItem subtitlesItem = new SidebarItem(12, subtitlesText, subtitleLabel, false, subtitlesEnabled);
            boolean subtitlesChanged = fromRoot.changedBoolean(subtitlesEnabled) | fromRoot.changed(contentBeforeTitle);
            Object subtitlesAction = fromRoot.rememberedValue();
            if(subtitlesChanged || subtitlesAction == empty) {
               subtitlesAction = new ContentTypeLAmbda5(subtitlesEnabled, contentBeforeTitle, (byte) 1);
               fromRoot.updateRememberedValue(subtitlesAction);
            }
            captureCache.add(new Pair3(subtitlesItem, (Invokable) subtitlesAction));
            fromRoot.end(false);
         } else {
            fromRoot.startReplaceableGroup(-1730308364);
            fromRoot.end(false);
         }
         // The first element of each pair becomes the visible item; HrefKey receives the whole
         // pair list and is rebuilt when that list instance changes.
         List audioSectionEntries = ComposeUtilKt.makeImmutable(captureCache);
         fromRoot.end(false);
         ArrayList menuItems = new ArrayList<>(ComposeUtilKt.sizeOrDefault(audioSectionEntries, 10));
         ListIterator entryIterator = audioSectionEntries.listIterator(0);
         while(true) {
            ListIterator tracking = entryIterator;
            if(!tracking.hasNext()) {
               break;
            }
            menuItems.add((SidebarItem) ((Pair3) tracking.next()).first);
         }
         boolean entriesChanged = fromRoot.changedInstance(audioSectionEntries);
         Object onSelect = fromRoot.rememberedValue();
         if(entriesChanged || onSelect == empty) {
            onSelect = new HrefKey(audioSectionEntries, (byte) 0);
            fromRoot.updateRememberedValue(onSelect);
         }
         SidebarSection mainPane = new SidebarSection(selectedTitle, dialogAction, menuItems, (Invokable) onSelect, playingSpoken, 0);
         // Pane-kind ordinal 0 shows the main pane alone, 1 adds the audio pane and 2 the subtitle
         // pane; any other ordinal throws what BuilderUtils.unexpectedBranch returns.
         int ordinal = ((TrackPaneKind) contentBeforeTitle.getValue()).ordinal();
         List panes;
         if(ordinal != 0) {
            if(ordinal != 1) {
               if(ordinal != 2) {
                  throw BuilderUtils.unexpectedBranch(1331156564, fromRoot, false);
               }
               fromRoot.startReplaceableGroup(-1682870192);
               // The subtitle pane lists the off choice first and then each real track with its
               // key, so a choice's index is the track position plus 1.
               ArrayList subtitleTracks = new ArrayList<>();
               for(Object track : defaultPin) {
                  if(!((TrackInfo) track).key.equals(noTrack)) {
                     subtitleTracks.add(track);
                  }
               }
               List choices = ComposeUtilKt.createSparseList();
               choices.add(new Pair3(subtitlesOff, noTrack));
               for(Object element : subtitleTracks) {
                  TrackInfo track = (TrackInfo) element;
                  String trackLabel = track.label;
                  SubtitlePick trackKey = track.key;
                  choices.add(new Pair3(trackLabel, trackKey));
               }
               List builtChoices = ComposeUtilKt.makeImmutable(choices);
               int selectedIndex;
               // With currentLabel true, or no selected track, the off choice at index 0 is
               // marked; otherwise index 1 + the first selected track's position, so tracks A and
               // B with B selected give 2.
               if(!currentLabel) {
                  int found = -1;
                  int position = 0;
                  for(Object element : subtitleTracks) {
                     if(((TrackInfo) element).selected) {
                        found = position;
                        break;
                     }
                     position++;
                  }
                  if(found >= 0) {
                     selectedIndex = found + 1;
                  } else {
                     selectedIndex = 0;
                  }
               } else {
                  selectedIndex = 0;
               }
               ArrayList choiceItems = new ArrayList<>(ComposeUtilKt.sizeOrDefault(builtChoices, 10));
               ListIterator choiceIterator = builtChoices.listIterator(0);
               int index = 0;
               while(true) {
                  ListIterator choicesIt = choiceIterator;
                  if(!choicesIt.hasNext()) {
                     break;
                  }
                  Object choice = choicesIt.next();
                  int nextIndex = index + 1;
                  // An index that wrapped past Integer.MAX_VALUE is negative and goes to
                  // throwIndexOverflow.
                  if(index < 0) {
                     ComposeUtilKt.throwIndexOverflow();
                     throw null;
                  }
                  String choiceLabel = (String) ((Pair3) choice).first;
                  choiceItems.add(new SidebarItem(58, choiceLabel, null, index == selectedIndex, false));
                  index = nextIndex;
               }
               // onSubtitle is rebuilt when the choices instance, the pane state, moveContent
               // (0x70000000) or hidePrimarySetter change.
               boolean selectChanged = fromRoot.changedInstance(builtChoices) | fromRoot.changed(contentBeforeTitle) | (dirty & 0x70000000) == 536870912 | callbackBits == 4;
               Object onSubtitle = fromRoot.rememberedValue();
               if(selectChanged || onSubtitle == empty) {
                  onSubtitle = new TrackSelectLambda(builtChoices, moveContent, hidePrimarySetter, contentBeforeTitle, (byte) 18);
                  fromRoot.updateRememberedValue(onSubtitle);
               }
               SidebarSection[] subtitlePanes = new SidebarSection[2];
               subtitlePanes[0] = mainPane;
               subtitlePanes[1] = new SidebarSection(subtitlesText, selectedTitle, choiceItems, (Invokable) onSubtitle, subtitlesSpoken, selectedIndex);
               panes = ComposeUtilKt.listOfVarargs(subtitlePanes);
               fromRoot.end(false);
            } else {
               fromRoot.startReplaceableGroup(-1683752979);
               // The audio pane marks the first selected entry, or entry 0 when none is selected;
               // entries x, y and z with y and z selected give 1.
               Iterator audioIterator = currentList.iterator();
               int selectedIndex = 0;
               while(true) {
                  if(!audioIterator.hasNext()) {
                     selectedIndex = -1;
                     break;
                  }
                  if(((AudioEntry) audioIterator.next()).selected) {
                     break;
                  }
                  selectedIndex++;
               }
               if(selectedIndex < 0) {
                  selectedIndex = 0;
               }
               ArrayList audioItems = new ArrayList<>(ComposeUtilKt.sizeOrDefault(currentList, 10));
               int index = 0;
               for(Object entry : currentList) {
                  int nextIndex = index + 1;
                  if(index < 0) {
                     ComposeUtilKt.throwIndexOverflow();
                     throw null;
                  }
                  String entryLabel = ((AudioEntry) entry).label;
                  audioItems.add(new SidebarItem(58, entryLabel, null, index == selectedIndex, false));
                  index = nextIndex;
               }
               // onAudio captures currentList (slot 0xe000) and hideRemoveContinue (slot
               // 0xe000000) along with hidePrimarySetter and the pane state.
               boolean selectChanged = (dirty & 0xe000) == 16384 | fromRoot.changed(contentBeforeTitle) | (dirty & 0xe000000) == 67108864 | callbackBits == 4;
               Object onAudio = fromRoot.rememberedValue();
               if(selectChanged || onAudio == empty) {
                  onAudio = new TrackSelectLambda(currentList, hideRemoveContinue, hidePrimarySetter, contentBeforeTitle, (byte) 17);
                  fromRoot.updateRememberedValue(onAudio);
               }
               SidebarSection[] audioPanes = new SidebarSection[2];
               audioPanes[0] = mainPane;
               audioPanes[1] = new SidebarSection(audioText, selectedTitle, audioItems, (Invokable) onAudio, audioSpoken, selectedIndex);
               panes = ComposeUtilKt.listOfVarargs(audioPanes);
               fromRoot.end(false);
            }
         } else {
            fromRoot.startReplaceableGroup(1331156042);
            fromRoot.end(false);
            panes = ComposeUtilKt.listOfSingle(mainPane);
         }
         // Back and dismiss both capture hidePrimarySetter and the pane state and differ only in
         // the byte passed to NavLambda.
         boolean backChanged = fromRoot.changed(contentBeforeTitle) | callbackBits == 4;
         Object onBack = fromRoot.rememberedValue();
         if(backChanged || onBack == empty) {
            onBack = new NavLambda(hidePrimarySetter, contentBeforeTitle, (byte) 27);
            fromRoot.updateRememberedValue(onBack);
         }
         boolean dismissChanged = fromRoot.changed(contentBeforeTitle) | callbackBits == 4;
         Object onDismiss = fromRoot.rememberedValue();
         if(dismissChanged || onDismiss == empty) {
            onDismiss = new NavLambda(hidePrimarySetter, contentBeforeTitle, (byte) 28);
            fromRoot.updateRememberedValue(onDismiss);
         }
         // Change bits are moved into renderSidebarList's slots: removeContinue stays at 0x70, ak
         // moves from 0x380 to 0x70000 by the shift of 9, and 0x180000 fills the slot of the
         // literal true argument.
         SidebarRenderer.renderSidebarList(panes, removeContinue, (Supplier2) onBack, (Supplier2) onDismiss, null, ak, true, null, fromRoot, dirty1 & 0x70 | 0x180000 | dirty1 << 9 & 0x70000, 400);
      } else {
         fromRoot.skipToGroupEnd();
      }
      RestartScope skipping = fromRoot.endRestartGroup();
      if(skipping != null) {
         // The restart block keeps every argument and the caller's bits.
         skipping.block = new ContentTypeLScope(workType, selectedTitle, dialogAction, settingType, currentList, defaultPin, currentLabel, navigateBack, hideRemoveContinue, moveContent, hidePrimarySetter, removeContinue, ak, selectedFromLocation);
      }
   }
   
   /**
    * Composable done message: kind ordinal 0 uses menu_done_continue_removed, 1 menu_done_hidden
    * and 2 menu_done_moved, shown through renderTitleChip, while an effect keyed on kind and
    * containerId holds the newest onDismiss. removeHandlerCallbacks marks defaulted parameters:
    * bit 8 for uiScale and 0x10 for successToast.
    */
   static public void renderDoneToast(ToastKind kind, String containerId, Supplier2 onDismiss, float uiScale, String successToast, Composer i, int updateInterval, int removeHandlerCallbacks) {
      i.startRestartGroup(-1494958465);
      int dirty;
      if((updateInterval & 6) == 0) {
         dirty = (i.changed(kind.ordinal()) ? 4 : 2) | updateInterval;
      } else {
         dirty = updateInterval;
      }
      if((updateInterval & 0x30) == 0) {
         dirty |= i.changed(containerId) ? 32 : 16;
      }
      if((updateInterval & 0x180) == 0) {
         dirty |= i.changedInstance(onDismiss) ? 256 : 128;
      }
      if((updateInterval & 0xc00) == 0) {
         int scaleBits;
         // A defaulted uiScale is recorded as unchanged (1024) instead of being compared.
         if((removeHandlerCallbacks & 8) == 0 && i.changed(uiScale)) {
            scaleBits = 2048;
         } else {
            scaleBits = 1024;
         }
         dirty |= scaleBits;
      }
      int messageDefault = removeHandlerCallbacks & 0x10;
      String message;
      if(messageDefault != 0) {
         // A defaulted message marks its slot with 0x6000, which sets the bit the skip test reads,
         // so a defaulted message never forces the body to run.
         dirty |= 0x6000;
         message = successToast;
      } else if((updateInterval & 0x6000) == 0) {
         message = successToast;
         dirty |= i.changed(successToast) ? 16384 : 8192;
      } else {
         message = successToast;
      }
      // Skipped only when bit 0 is clear and the slots of kind, containerId, onDismiss, uiScale
      // and message all read unchanged (9362 is 2 in each of the five slots).
      if(i.shouldExecute(dirty & 1, (dirty & 0x2493) != 9362)) {
         i.startDefaults();
         // A forced run outside skipping keeps the passed values and only clears uiScale's bits;
         // otherwise defaulted parameters take their defaults, uiScale becoming
         // Dimens.DEFAULT_SIZE and the message an empty string.
         if((updateInterval & 1) != 0 && !i.getSkipping()) {
            i.skipToGroupEnd();
            if((removeHandlerCallbacks & 8) != 0) {
               dirty &= ~0x1c00;
            }
         } else {
            if((removeHandlerCallbacks & 8) != 0) {
               uiScale = Dimens.DEFAULT_SIZE;
               dirty &= ~0x1c00;
            }
            if(messageDefault != 0) {
               message = "";
            }
         }
         i.endDefaults();
         // rememberState keeps the newest onDismiss, so the effect started below reads it without
         // restarting for each new lambda; the effect object is rebuilt only when that state
         // object changes.
         MutableState currentOnDismiss = TextNormalizer.rememberState(onDismiss, i);
         boolean dismissChanged = i.changed(currentOnDismiss);
         Object dismissEffect = i.rememberedValue();
         if(dismissChanged || dismissEffect == ComposerConstants.EMPTY) {
            dismissEffect = new ContentTypeLAmbda17(currentOnDismiss, null, (byte) 2);
            i.updateRememberedValue(dismissEffect);
         }
         ComposeUtilKt.launchedEffectPair(kind, containerId, (SuspendFunction2) dismissEffect, i);
         int ordinal = kind.ordinal();
         String text;
         if(ordinal != 0) {
            if(ordinal != 1) {
               if(ordinal != 2) {
                  throw BuilderUtils.unexpectedBranch(-2135997526, i, false);
               }
               i.startReplaceableGroup(-2135990495);
               // Only the moved text uses the message, as its second format argument after
               // containerId.
               text = ResourcesKt.stringResourceWithArgs(R.string.menu_done_moved, new Object[] {containerId, message}, i);
               i.end(false);
            } else {
               i.startReplaceableGroup(-2135993195);
               text = ResourcesKt.stringResourceWithArgs(R.string.menu_done_hidden, new Object[] {containerId}, i);
               i.end(false);
            }
         } else {
            i.startReplaceableGroup(-2135996039);
            text = ResourcesKt.stringResourceWithArgs(R.string.menu_done_continue_removed, new Object[] {containerId}, i);
            i.end(false);
         }
         // dirty >> 3 & 0x380 moves uiScale's bits from 0x1c00 to 0x380, the third-argument slot
         // of renderTitleChip.
         SidebarRenderer.renderTitleChip(text, null, uiScale, i, dirty >> 3 & 0x380, 2);
      } else {
         i.skipToGroupEnd();
      }
      RestartScope skipping = i.endRestartGroup();
      if(skipping != null) {
         skipping.block = new ContentTypeLScope3(kind, containerId, onDismiss, uiScale, message, updateInterval, removeHandlerCallbacks);
      }
   }
   
   /**
    * Composable hide and move menu: the first pane offers from start when a start action exists,
    * remove continue when defaultPin is true, a hide item labelled currentLabel, and move when
    * move choices exist; the remembered pane kind adds a remove confirmation, a hide confirmation
    * or the move panes. modifier marks defaults, 0x200 leaving confirmText null and 0x400 leaving
    * the from-start action null, and qualifiedName and defaultValue carry the caller's change
    * bits.
    */
   static public void renderHideMoveDialog(String workType, String selectedTitle, String dialogAction, String currentList, boolean defaultPin, String currentLabel, Supplier2 navigateBack, Supplier2 hideRemoveContinue, Supplier2 moveContent, ConfirmText hidePrimarySetter, Supplier2 removeContinue, Options ak, boolean fromRoot, MoveChoices selectedFromLocation, Composer fqn, int qualifiedName, int defaultValue, int modifier) {
      fqn.startRestartGroup(187146869);
      int dirty;
      if((qualifiedName & 6) == 0) {
         dirty = qualifiedName | (fqn.changed(workType) ? 4 : 2);
      } else {
         dirty = qualifiedName;
      }
      if((qualifiedName & 0x30) == 0) {
         dirty |= fqn.changed(selectedTitle) ? 32 : 16;
      }
      if((qualifiedName & 0x180) == 0) {
         dirty |= fqn.changed(dialogAction) ? 256 : 128;
      }
      if((qualifiedName & 0xc00) == 0) {
         dirty |= fqn.changed(currentList) ? 2048 : 1024;
      }
      if((qualifiedName & 0x6000) == 0) {
         dirty |= fqn.changedBoolean(defaultPin) ? 16384 : 8192;
      }
      if((0x30000 & qualifiedName) == 0) {
         dirty |= fqn.changed(currentLabel) ? 131072 : 65536;
      }
      if((0x180000 & qualifiedName) == 0) {
         dirty |= fqn.changedInstance(navigateBack) ? 1048576 : 524288;
      }
      if((qualifiedName & 0xc00000) == 0) {
         dirty |= fqn.changedInstance(hideRemoveContinue) ? 8388608 : 4194304;
      }
      if((qualifiedName & 0x6000000) == 0) {
         dirty |= fqn.changedInstance(moveContent) ? 67108864 : 33554432;
      }
      // A defaulted confirm text marks its slot 0x30000000 instead of being compared.
      int confirmDefault = modifier & 0x200;
      ConfirmText confirmText;
      if(confirmDefault != 0) {
         dirty |= 0x30000000;
         confirmText = hidePrimarySetter;
      } else {
         confirmText = hidePrimarySetter;
         if((qualifiedName & 0x30000000) == 0) {
            dirty |= fqn.changed(hidePrimarySetter) ? 536870912 : 268435456;
         }
      }
      int fromStartDefault = modifier & 0x400;
      int dirty1;
      if(fromStartDefault != 0) {
         // A defaulted removeContinue marks its slot with 6 instead of being compared.
         dirty1 = defaultValue | 6;
      } else if((defaultValue & 6) == 0) {
         dirty1 = defaultValue | (fqn.changedInstance(removeContinue) ? 4 : 2);
      } else {
         dirty1 = defaultValue;
      }
      if((defaultValue & 0x30) == 0) {
         dirty1 |= fqn.changed(ak) ? 32 : 16;
      }
      if((defaultValue & 0x180) == 0) {
         dirty1 |= fqn.changedBoolean(fromRoot) ? 256 : 128;
      }
      if((defaultValue & 0xc00) == 0) {
         dirty1 |= fqn.changed(selectedFromLocation) ? 2048 : 1024;
      }
      Supplier2 onFromStart;
      // Skipped only when bit 0 is clear and all fourteen slots read unchanged: 306783378 for the
      // first ten and 1170 for the next four.
      if(fqn.shouldExecute(dirty & 1, (dirty & 0x12492493) != 306783378 || (dirty1 & 0x493) != 1170)) {
         fqn.startDefaults();
         if((qualifiedName & 1) != 0 && !fqn.getSkipping()) {
            fqn.skipToGroupEnd();
            onFromStart = removeContinue;
         } else {
            if(confirmDefault != 0) {
               confirmText = null;
            }
            // onFromStart is removeContinue unless 0x400 marks it defaulted, in which case the
            // from-start item is left out of the pane.
            onFromStart = fromStartDefault == 0 ? removeContinue : null;
         }
         fqn.endDefaults();
         // The pane-kind state starts again at NONE when workType (0xe) or fromRoot (0x380 of
         // dirty1) changes.
         int dialogKeyChanged = ((dirty & 0xe) == 4 ? 1 : 0) | ((dirty1 & 0x380) == 256 ? 1 : 0);
         Object rememberedDialog = fqn.rememberedValue();
         Object empty = ComposerConstants.EMPTY;
         if(dialogKeyChanged != 0 || rememberedDialog == empty) {
            rememberedDialog = TextNormalizer.mutableStateOf(MenuPaneKind.NONE);
            fqn.updateRememberedValue(rememberedDialog);
         }
         MutableState contentBeforeTitle = (MutableState) rememberedDialog;
         String fromStartText = ResourcesKt.string(R.string.vod_from_start, fqn);
         String removeText = ResourcesKt.string(R.string.menu_remove_continue, fqn);
         String hideTitle = ResourcesKt.stringResourceWithArgs(R.string.menu_hide_title, new Object[] {selectedTitle}, fqn);
         String hideLine = ResourcesKt.string(R.string.menu_hide_line, fqn);
         String hideCancel = ResourcesKt.string(R.string.menu_hide_cancel, fqn);
         String moveText = ResourcesKt.string(R.string.menu_move, fqn);
         String moveTitle = ResourcesKt.string(R.string.menu_move_title, fqn);
         fqn.startReplaceableGroup(-540451343);
         List rebuilt = ComposeUtilKt.createSparseList();
         if(onFromStart != null) {
            fqn.startReplaceableGroup(-696672040);
            SidebarItem fromStartItem = new SidebarItem(62, fromStartText, null, false, false);
            int fromStartChanged = ((dirty1 & 0xe) == 4 ? 1 : 0) | ((dirty & 0xe000000) == 67108864 ? 1 : 0);
            Object fromStartAction = fqn.rememberedValue();
            if(fromStartChanged != 0 || fromStartAction == empty) {
               fromStartAction = new ActionPair(onFromStart, moveContent, (byte) 6);
               fqn.updateRememberedValue(fromStartAction);
            }
            rebuilt.add(new Pair3(fromStartItem, (Invokable) fromStartAction));
            fqn.end(false);
         } else {
            fqn.startReplaceableGroup(-696547110);
            fqn.end(false);
         }
         String removeLabel;
         // removeLabel is assigned in both branches, as the remove confirmation further down reads
         // it.
         if(defaultPin) {
            fqn.startReplaceableGroup(-696513785);
            SidebarItem removeItem = new SidebarItem(62, removeLabel = removeText, null, false, false);
            // The remove action captures confirmText (0x70000000), navigateBack (0x380000) and the
            // pane state, and is rebuilt when any of them changes.
            boolean removeChanged = (dirty & 0x70000000) == 536870912 | fqn.changed(contentBeforeTitle) | (dirty & 0x380000) == 1048576;
            Object removeAction = fqn.rememberedValue();
            if(removeChanged || removeAction == empty) {
               removeAction = new PlaybackMenuLabel(confirmText, navigateBack, contentBeforeTitle, (byte) 28);
               fqn.updateRememberedValue(removeAction);
            }
            rebuilt.add(new Pair3(removeItem, (Invokable) removeAction));
            fqn.end(false);
         } else {
            removeLabel = removeText;
            fqn.startReplaceableGroup(-696249510);
            fqn.end(false);
         }
         SidebarItem hideItem = new SidebarItem(62, currentLabel, null, false, false);
         boolean hideChanged = fqn.changed(contentBeforeTitle);
         Object hideAction = fqn.rememberedValue();
         if(hideChanged || hideAction == empty) {
            hideAction = new ErrorLambda(contentBeforeTitle, (byte) 17);
            fqn.updateRememberedValue(hideAction);
         }
         rebuilt.add(new Pair3(hideItem, (Invokable) hideAction));
         // The move item appears only with move choices; each branch opens a group, and both are
         // closed by the single end after the if.
         if(selectedFromLocation != null) {
            fqn.startReplaceableGroup(1778659038);
            SidebarItem moveItem = new SidebarItem(46, moveText, null, false, false);
            boolean moveChanged = fqn.changed(contentBeforeTitle);
            Object moveAction = fqn.rememberedValue();
            if(moveChanged || moveAction == empty) {
               moveAction = new ErrorLambda(contentBeforeTitle, (byte) 18);
               fqn.updateRememberedValue(moveAction);
            }
            rebuilt.add(new Pair3(moveItem, (Invokable) moveAction));
         } else {
            fqn.startReplaceableGroup(-696062022);
         }
         fqn.end(false);
         List createdSource = ComposeUtilKt.makeImmutable(rebuilt);
         fqn.end(false);
         ArrayList items = new ArrayList<>(ComposeUtilKt.sizeOrDefault(createdSource, 10));
         ListIterator iterator = createdSource.listIterator(0);
         while(true) {
            ListIterator entries = iterator;
            if(!entries.hasNext()) {
               break;
            }
            items.add((SidebarItem) ((Pair3) entries.next()).first);
         }
         boolean sourceChanged = fqn.changedInstance(createdSource);
         Object onSelect = fqn.rememberedValue();
         if(sourceChanged || onSelect == empty) {
            onSelect = new HrefKey(createdSource, (byte) 1);
            fqn.updateRememberedValue(onSelect);
         }
         SidebarSection section = new SidebarSection(selectedTitle, dialogAction, items, (Invokable) onSelect, currentList, 0);
         // Ordinal 0 shows the main pane; 1 adds the remove confirmation built from confirmText,
         // or the main pane alone when confirmText is null; 2 adds the hide confirmation; 3 adds
         // the panes from MenuPanes.buildMovePanes, or nothing extra without choices. Any other
         // ordinal throws.
         int ordinal = ((MenuPaneKind) contentBeforeTitle.getValue()).ordinal();
         List panes;
         if(ordinal != 0) {
            if(ordinal != 1) {
               if(ordinal != 2) {
                  if(ordinal != 3) {
                     throw BuilderUtils.unexpectedBranch(-540419072, fqn, false);
                  }
                  fqn.startReplaceableGroup(-540373415);
                  if(selectedFromLocation != null) {
                     fqn.startReplaceableGroup(428309162);
                     List destinations = selectedFromLocation.values;
                     boolean moveChanged = fqn.changed(contentBeforeTitle) | (dirty1 & 0x1c00) == 2048;
                     Object onMove = fqn.rememberedValue();
                     if(moveChanged || onMove == empty) {
                        onMove = new WifiScanner(selectedFromLocation, contentBeforeTitle, (byte) 2);
                        fqn.updateRememberedValue(onMove);
                     }
                     panes = MenuPanes.buildMovePanes(section, selectedTitle, moveTitle, destinations, (Invokable) onMove);
                     fqn.end(false);
                  } else {
                     fqn.startReplaceableGroup(428719044);
                     fqn.end(false);
                     panes = ComposeUtilKt.listOfSingle(section);
                  }
                  fqn.end(false);
               } else {
                  fqn.startReplaceableGroup(-540390458);
                  boolean cancelChanged = fqn.changed(contentBeforeTitle);
                  Object onCancel = fqn.rememberedValue();
                  if(cancelChanged || onCancel == empty) {
                     onCancel = new ErrorLambda(contentBeforeTitle, (byte) 16);
                     fqn.updateRememberedValue(onCancel);
                  }
                  boolean confirmChanged = fqn.changed(contentBeforeTitle) | (dirty & 0x1c00000) == 8388608;
                  Object onConfirm = fqn.rememberedValue();
                  if(confirmChanged || onConfirm == empty) {
                     onConfirm = new NavLambda(hideRemoveContinue, contentBeforeTitle, (byte) 25);
                     fqn.updateRememberedValue(onConfirm);
                  }
                  // The hide confirmation confirms through hideRemoveContinue and cancels through
                  // an ErrorLambda over the pane state.
                  panes = ComposeUtilKt.listOfVarargs(new SidebarEntry[] {section, new SidebarConfirm(hideTitle, hideLine, currentLabel, hideCancel, (Supplier2) onConfirm, (Supplier2) onCancel)});
                  fqn.end(false);
               }
            } else {
               fqn.startReplaceableGroup(426956601);
               if(confirmText != null) {
                  fqn.startReplaceableGroup(427028583);
                  String title = confirmText.title;
                  String line = confirmText.line;
                  String cancelLabel = confirmText.cancelLabel;
                  boolean cancelChanged = fqn.changed(contentBeforeTitle);
                  Object onCancel = fqn.rememberedValue();
                  if(cancelChanged || onCancel == empty) {
                     onCancel = new ErrorLambda(contentBeforeTitle, (byte) 19);
                     fqn.updateRememberedValue(onCancel);
                  }
                  boolean confirmChanged = fqn.changed(contentBeforeTitle) | (dirty & 0x380000) == 1048576;
                  Object onConfirm = fqn.rememberedValue();
                  if(confirmChanged || onConfirm == empty) {
                     onConfirm = new ErrorLambda2(navigateBack, contentBeforeTitle, (byte) 0);
                     fqn.updateRememberedValue(onConfirm);
                  }
                  // The remove confirmation uses confirmText's title, line and cancel label with
                  // the remove text as its confirm label; confirming goes through navigateBack.
                  panes = ComposeUtilKt.listOfVarargs(new SidebarEntry[] {section, new SidebarConfirm(title, line, removeLabel, cancelLabel, (Supplier2) onConfirm, (Supplier2) onCancel)});
                  fqn.end(false);
               } else {
                  fqn.startReplaceableGroup(427656860);
                  fqn.end(false);
                  panes = ComposeUtilKt.listOfSingle(section);
               }
               fqn.end(false);
            }
         } else {
            fqn.startReplaceableGroup(-540419354);
            fqn.end(false);
            panes = ComposeUtilKt.listOfSingle(section);
         }
         boolean dialogChanged = fqn.changed(contentBeforeTitle);
         int moveBits = dirty & 0xe000000;
         // Back and dismiss both capture moveContent (slot 0xe000000) and the pane state,
         // differing only in NavLambda's byte.
         boolean backChanged = dialogChanged | moveBits == 67108864;
         Object onBack = fqn.rememberedValue();
         if(backChanged || onBack == empty) {
            onBack = new NavLambda(moveContent, contentBeforeTitle, (byte) 26);
            fqn.updateRememberedValue(onBack);
         }
         boolean dismissChanged = fqn.changed(contentBeforeTitle) | moveBits == 67108864;
         Object onDismiss = fqn.rememberedValue();
         if(dismissChanged || onDismiss == empty) {
            onDismiss = new NavLambda(moveContent, contentBeforeTitle, (byte) 29);
            fqn.updateRememberedValue(onDismiss);
         }
         // ak's bits stay at 0x70 and fromRoot's move from 0x380 to 0x70000, matching their places
         // in renderSidebarList's argument list.
         SidebarRenderer.renderSidebarList(panes, ak, (Supplier2) onBack, (Supplier2) onDismiss, null, fromRoot, false, null, fqn, dirty1 & 0x70 | dirty1 << 9 & 0x70000, 464);
      } else {
         fqn.skipToGroupEnd();
         onFromStart = removeContinue;
      }
      RestartScope skipping = fqn.endRestartGroup();
      if(skipping != null) {
         // The restart block receives the resolved confirmText and onFromStart along with the
         // original bits.
         skipping.block = new HideMoveDialogRestart(workType, selectedTitle, dialogAction, currentList, defaultPin, currentLabel, navigateBack, hideRemoveContinue, moveContent, confirmText, onFromStart, ak, fromRoot, selectedFromLocation, qualifiedName, defaultValue, modifier);
      }
   }
   
   // Rethrows a checked exception without declaring it.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // T is inferred as an unchecked exception type at the call site, so the cast does nothing at
      // run time and the original throwable propagates unwrapped; the method never returns
      // normally.
      throw (T) thrown;
   }
}
