/*
 * Holds static helpers of several unrelated kinds: hit-testing a rectangle against laid-out text
 * to find a selection range, two transition functions over numbered states, path splitting,
 * collecting scrollable semantics nodes, binding SQL arguments, composable effect hosts, cursor
 * scanning and buffer reads. The two text methods work as a pair: findSelectionRange picks the
 * first and last lines the rectangle touches and asks findOffsetInLine for a matching offset from
 * the start side of the top line and from the end side of the bottom line. expandStates and
 * resolveStates also work together, expandStates handing states 37 to 60 to resolveStates as a
 * block base plus a relative state. Each composable method opens a restart group, fills
 * per-parameter change bits, remembers effect objects keyed on those bits, and hands the closed
 * group's restart scope an object holding its arguments.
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
 * TvAppUtils' functions that name classes with no file yet, split off from it (the rest of TvAppUtils is built).
 */
abstract public class TvAppUtilsCases {
   /**
    * Returns {start, end} text offsets covered by rect, or null when no line in the rectangle's
    * vertical span yields a matching offset. wordIterator decides what one unit is: boundaryType 1
    * uses a Metadata2 breaker over the layout text, any other value a character breaker. after is
    * handed on to findOffsetInLine, which calls it to accept or reject each candidate unit
    * rectangle against rect.
    */
   static public int[] findSelectionRange(ParagraphPainter painter, Layout layout, LayoutHelper h, RectF rect, int boundaryType, ResponseListener after) {
      CharBreaker wordIterator;
      if(boundaryType == 1) {
         wordIterator = new Metadata2(painter.layout.getText(), painter.textLength(), (byte) 6);
      } else {
         CharSequence text = painter.layout.getText();
         TextPaint paint = painter.paint;
         // From API 29 the character breaker is built with the paint as well as the text; older
         // releases get a breaker over the text alone.
         if(Build.VERSION.SDK_INT >= 29) {
            wordIterator = new PaintCharBreaker(text, paint);
         } else {
            wordIterator = new TextCharBreaker(text);
         }
      }
      // getLineForVertical returns the line holding the y value, or the last line when y lies
      // below the text. If the top edge is still past that line's bottom, the selection starts on
      // the next line, and when there is no next line the rectangle lies entirely below the text.
      int frTopLine = layout.getLineForVertical((int) rect.top);
      if(rect.top > painter.lineBottom(frTopLine)) {
         frTopLine++;
         if(frTopLine >= painter.lineCount) {
            return null;
         }
      }
      int frLastLine = layout.getLineForVertical((int) rect.bottom);
      if(frLastLine != 0 || !(rect.bottom < painter.lineTop(0))) {
         int frCurrRangeStart;
         // Walks down from the top line until a line reports an offset from its start side; -1
         // means nothing on that line overlapped rect and passed after. Reaching the last line
         // without a match ends the search with null.
         for(frCurrRangeStart = findOffsetInLine(painter, layout, h, frTopLine, rect, wordIterator, after, true); frCurrRangeStart == -1; frCurrRangeStart = findOffsetInLine(painter, layout, h, frTopLine, rect, wordIterator, after, true)) {
            if(frTopLine >= frLastLine) {
               return null;
            }
            frTopLine++;
         }
         int frCurrRangeEnd;
         // Walks up from the bottom line the same way, asking for end offsets. The guard compares
         // against frTopLine, which now points at the line where the start was found, so the end
         // is never searched for above the start line.
         for(frCurrRangeEnd = findOffsetInLine(painter, layout, h, frLastLine, rect, wordIterator, after, false); frCurrRangeEnd == -1; frCurrRangeEnd = findOffsetInLine(painter, layout, h, frLastLine, rect, wordIterator, after, false)) {
            if(frTopLine >= frLastLine) {
               return null;
            }
            frLastLine--;
         }
         // The start is widened to the start boundary before start+1 and the end to the end
         // boundary after end-1; the one-step shifts let an offset that already sits on a boundary
         // stay where it is instead of moving a whole unit outward.
         return new int[] {wordIterator.previousStartBoundary(frCurrRangeStart + 1), wordIterator.nextEndBoundary(frCurrRangeEnd - 1)};
      }
      return null;
   }
   
   /**
    * Finds on one line the start of the first unit (fromStart) or the exclusive end of the last
    * unit (otherwise) whose rectangle overlaps rect horizontally and passes after.test, or -1 when
    * none does or the line is empty. It first fills a table with each character's left and right
    * x, then walks the line's bidi runs in logical order, forward or backward, and inside each run
    * binary-searches the table for the character under the rectangle's edge before stepping unit
    * by unit with wordIterator.
    */
   static public int findOffsetInLine(ParagraphPainter painter, Layout layout, LayoutHelper h, int frCurrLine, RectF rect, CharBreaker wordIterator, ResponseListener after, boolean fromStart) {
      int frCurrLineTop = layout.getLineTop(frCurrLine);
      int frCurrLineBottom = layout.getLineBottom(frCurrLine);
      int frCurrLineStart = layout.getLineStart(frCurrLine);
      int frCurrLineEnd = layout.getLineEnd(frCurrLine);
      // An empty line, where start equals end, has no characters and falls through to -1.
      if(frCurrLineStart != frCurrLineEnd) {
         // Two floats per character: slot 2k holds the left x and slot 2k+1 the right x of the
         // character at lineStart+k. For a line covering offsets 10 to 14 the table has 8 entries
         // and offset 12 uses slots 4 and 5.
         int offsetsSize = frCurrLineEnd - frCurrLineStart << 1;
         float[] frHorizontalOffsets = new float[offsetsSize];
         Layout frLayout = painter.layout;
         int frOffset = frLayout.getLineStart(frCurrLine);
         int frCurrLineEnd2 = painter.lineEnd(frCurrLine);
         // The fill loop runs to painter's line end while the table is sized from layout's line
         // end; this check requires the table to be at least as long as the loop needs.
         if(offsetsSize < frCurrLineEnd2 - frOffset << 1) {
            ArgumentChecks.fail("array.size - arrayStart must be greater or equal than (endOffset - startOffset) * 2");
         }
         HorizontalPositionsCalculator hpc = new HorizontalPositionsCalculator(painter);
         // getParagraphDirection returns 1, Layout.DIR_LEFT_TO_RIGHT, for a left-to-right
         // paragraph.
         boolean paragraphLtr = frLayout.getParagraphDirection(frCurrLine) == 1;
         int frCurrentPos = 0;
         for(; frOffset < frCurrLineEnd2; frOffset++) {
            boolean frRtlChar = frLayout.isRtlCharAt(frOffset);
            float charLeft;
            float charRight;
            // In a left-to-right paragraph a left-to-right character takes its left x at offset
            // and its right x at offset+1, while a right-to-left character is mirrored, its right
            // x at offset and its left x at offset+1. The right-to-left paragraph branch mirrors
            // the same way; the last flag passed to position is true exactly when the character's
            // direction matches the paragraph's, and the table always stores the geometric left
            // edge first.
            if(paragraphLtr) {
               if(!frRtlChar) {
                  charLeft = hpc.position(frOffset, false, false, true);
                  charRight = hpc.position(frOffset + 1, true, true, true);
               } else {
                  charRight = hpc.position(frOffset, false, false, false);
                  charLeft = hpc.position(frOffset + 1, true, true, false);
               }
            } else if(frRtlChar) {
               charRight = hpc.position(frOffset, false, false, true);
               charLeft = hpc.position(frOffset + 1, true, true, true);
            } else {
               charLeft = hpc.position(frOffset, false, false, false);
               charRight = hpc.position(frOffset + 1, true, true, false);
            }
            frHorizontalOffsets[frCurrentPos] = charLeft;
            frHorizontalOffsets[frCurrentPos + 1] = charRight;
            frCurrentPos += 2;
         }
         // Runs come from the Layout in h.primary: the paragraph holding the line start is
         // located, its Bidi is narrowed to this line with offsets relative to the paragraph
         // start, and each run's start and limit are shifted back to absolute text offsets.
         Layout primary = (Layout) h.primary;
         int runLineStart = primary.getLineStart(frCurrLine);
         int runLineEnd = primary.getLineEnd(frCurrLine);
         int frParaIndex = h.lineIndexOf(runLineStart, false);
         int frParaStart = h.lineStartOffset(frParaIndex);
         Bidi b = h.getBidi(frParaIndex);
         Bidi lineBidi;
         BidiRun[] frRuns;
         // An odd embedding level marks a right-to-left run. Without a paragraph Bidi, or when no
         // line Bidi is made, the whole line becomes a single run whose direction is that of its
         // first character.
         if(b != null && (lineBidi = b.createLineBidi(runLineStart - frParaStart, runLineEnd - frParaStart)) != null) {
            int runCount = lineBidi.getRunCount();
            frRuns = new BidiRun[runCount];
            for(int run = 0; run < runCount; run++) {
               frRuns[run] = new BidiRun(lineBidi.getRunStart(run) + runLineStart, lineBidi.getRunLimit(run) + runLineStart, lineBidi.getRunLevel(run) % 2 == 1);
            }
         } else {
            frRuns = new BidiRun[] {new BidiRun(runLineStart, runLineEnd, primary.isRtlCharAt(runLineStart))};
         }
         IntRangeBase range;
         // fromStart visits runs from 0 up to the last, otherwise from the last down to 0; a line
         // with three runs is walked 0,1,2 or 2,1,0.
         if(fromStart) {
            range = new CompactIntRange(0, frRuns.length - 1, 1);
         } else {
            range = Ranges.downTo(frRuns.length - 1, 0);
         }
         int runIndex = range.first;
         int lastRun = range.last;
         int step = range.step;
         // Guards against an empty range, so the run array is indexed only when there is at least
         // one run to visit.
         if(step > 0 && runIndex <= lastRun || step < 0 && lastRun <= runIndex) {
            while(true) {
               BidiRun frRun = frRuns[runIndex];
               boolean frRunRTL = frRun.rtl;
               // found begins at the run start and is rewritten to the chosen unit's start or end;
               // after the search block a value below 0 means this run gave nothing.
               int found = frRun.start;
               int frRunEnd = frRun.end;
               float runLeft;
               float runRight;
               // A run's horizontal extent comes from the table: for a right-to-left run the
               // leftmost point is the left edge of its last character and the rightmost the right
               // edge of its first character; a left-to-right run is the other way round.
               if(frRunRTL) {
                  runLeft = frHorizontalOffsets[frRunEnd - 1 - frCurrLineStart << 1];
                  runRight = frHorizontalOffsets[(found - frCurrLineStart << 1) + 1];
               } else {
                  runLeft = frHorizontalOffsets[found - frCurrLineStart << 1];
                  runRight = frHorizontalOffsets[(frRunEnd - 1 - frCurrLineStart << 1) + 1];
               }
               float left = rect.left;
               // Labeled block: break search leaves with found holding the result, while falling
               // out of the inner blocks reaches the assignments that set found to -1.
               search: {
                  if(fromStart) {
                     // The run must overlap rect horizontally, runRight at or right of rect.left
                     // and runLeft at or left of rect.right, before any unit in it is tested.
                     if(runRight >= left) {
                        float right = rect.right;
                        if(runLeft <= right) {
                           int frOffsetInRun;
                           // If the run's first character already lies inside rect (rect.left at
                           // or left of runLeft for left-to-right, rect.right at or right of
                           // runRight for right-to-left), the search starts at the run start;
                           // otherwise a binary search over left edges finds the character under
                           // the rectangle's near edge.
                           if(!frRunRTL ? left <= runLeft : right >= runRight) {
                              frOffsetInRun = found;
                           } else {
                              int high = frRunEnd;
                              int low = found;
                              // low stays on a character whose left edge is not past the edge and
                              // high on one that is. Left-to-right edges grow with the offset, so
                              // low ends as the last character starting at or before rect.left;
                              // right-to-left edges shrink, so high ends as the first character
                              // whose left edge is left of rect.right. Left edges 0,10,20,30 for
                              // offsets 0 to 3 with rect.left 15 give mid 2 (high 2), then mid 1
                              // (low 1), result 1.
                              while(high - low > 1) {
                                 int mid = (high + low) / 2;
                                 float midOffset = frHorizontalOffsets[mid - frCurrLineStart << 1];
                                 if(!frRunRTL ? midOffset > rect.left : midOffset < rect.right) {
                                    high = mid;
                                    continue;
                                 }
                                 low = mid;
                              }
                              frOffsetInRun = frRunRTL ? high : low;
                           }
                           // The unit holding the chosen character is the one ending at the next
                           // end boundary, and its start is the previous start boundary of that
                           // end; -1 means no unit follows. A unit starting at or past the run end
                           // belongs to another run and yields nothing here.
                           int wordEnd = wordIterator.nextEndBoundary(frOffsetInRun);
                           if(wordEnd != -1) {
                              int wordStart = wordIterator.previousStartBoundary(wordEnd);
                              if(wordStart < frRunEnd) {
                                 // The unit is clipped to the run: its start is raised to the run
                                 // start when it begins earlier, and its end lowered to the run
                                 // end when it reaches past it.
                                 if(wordStart >= found) {
                                    found = wordStart;
                                 }
                                 if(wordEnd > frRunEnd) {
                                    wordEnd = frRunEnd;
                                 }
                                 // The candidate rectangle uses the line's top and bottom as its
                                 // vertical bounds; only left and right are rewritten for each
                                 // unit.
                                 RectF frWordRectF = new RectF(0.0F, frCurrLineTop, 0.0F, frCurrLineBottom);
                                 while(true) {
                                    frWordRectF.left = frRunRTL ? frHorizontalOffsets[wordEnd - 1 - frCurrLineStart << 1] : frHorizontalOffsets[found - frCurrLineStart << 1];
                                    float wordRight;
                                    if(frRunRTL) {
                                       wordRight = frHorizontalOffsets[(found - frCurrLineStart << 1) + 1];
                                    } else {
                                       // For left-to-right, wordEnd is stepped back to the unit's
                                       // last character to read its right edge; wordEnd is
                                       // assigned again before the next unit is measured, so the
                                       // decrement does not carry over.
                                       wordEnd--;
                                       wordRight = frHorizontalOffsets[(wordEnd - frCurrLineStart << 1) + 1];
                                    }
                                    frWordRectF.right = wordRight;
                                    // after.test receives the unit rectangle and rect and returns
                                    // a Boolean; true accepts this unit and leaves the block with
                                    // found at the unit's start.
                                    if((Boolean) after.test(frWordRectF, rect)) {
                                       break search;
                                    }
                                    // A rejected unit moves found to the next unit start, stopping
                                    // at -1 or once the run end is reached; the new unit's end is
                                    // clamped to the run end again.
                                    found = wordIterator.nextStartBoundary(found);
                                    if(found == -1 || found >= frRunEnd) {
                                       break;
                                    }
                                    wordEnd = wordIterator.nextEndBoundary(found);
                                    if(wordEnd > frRunEnd) {
                                       wordEnd = frRunEnd;
                                    }
                                 }
                              }
                           }
                        }
                     }
                     // Reached when the run does not overlap rect, no unit lies under the
                     // rectangle's edge, or every unit of the run was rejected.
                     found = -1;
                  } else {
                     // The end side mirrors the start side: it picks the character under the
                     // rectangle's far edge and walks units backwards, and on success found
                     // becomes the accepted unit's exclusive end rather than its start.
                     searchFromEnd: {
                        if(runRight >= left) {
                           float right = rect.right;
                           if(runLeft <= right) {
                              int frOffsetInRun;
                              // If the run ends inside rect (rect.right at or right of runRight
                              // for left-to-right, rect.left at or left of runLeft for
                              // right-to-left), the run's last character is used.
                              if(!frRunRTL ? right >= runRight : left <= runLeft) {
                                 frOffsetInRun = frRunEnd - 1;
                              } else {
                                 // The binary search reuses frOffsetInRun as its upper bound;
                                 // left-to-right takes low, the last character starting at or
                                 // before rect.right, and right-to-left keeps the upper bound, the
                                 // first character left of rect.left.
                                 frOffsetInRun = frRunEnd;
                                 int low = found;
                                 while(frOffsetInRun - low > 1) {
                                    int mid = (frOffsetInRun + low) / 2;
                                    float midOffset = frHorizontalOffsets[mid - frCurrLineStart << 1];
                                    if(!frRunRTL ? midOffset > rect.right : midOffset < rect.left) {
                                       frOffsetInRun = mid;
                                       continue;
                                    }
                                    low = mid;
                                 }
                                 if(!frRunRTL) {
                                    frOffsetInRun = low;
                                 }
                              }
                              // One past the chosen character is an exclusive end, so
                              // previousStartBoundary finds the start of the unit that contains
                              // that character.
                              frOffsetInRun++;
                              int wordStart = wordIterator.previousStartBoundary(frOffsetInRun);
                              if(wordStart != -1) {
                                 int wordEnd = wordIterator.nextEndBoundary(wordStart);
                                 // A unit ending at or before the run start lies outside the run.
                                 // From here frRunEnd serves as the current unit's exclusive end:
                                 // it takes the unit end when that lies inside the run and
                                 // otherwise stays the run end.
                                 if(wordEnd > found) {
                                    if(wordStart < found) {
                                       wordStart = found;
                                    }
                                    if(wordEnd <= frRunEnd) {
                                       frRunEnd = wordEnd;
                                    }
                                    RectF frWordRectF = new RectF(0.0F, frCurrLineTop, 0.0F, frCurrLineBottom);
                                    while(true) {
                                       // For right-to-left the left edge is that of the unit's
                                       // last character and the right edge that of its first;
                                       // left-to-right uses the first character's left and the
                                       // last character's right.
                                       frWordRectF.left = frRunRTL ? frHorizontalOffsets[frRunEnd - 1 - frCurrLineStart << 1] : frHorizontalOffsets[wordStart - frCurrLineStart << 1];
                                       frWordRectF.right = frRunRTL ? frHorizontalOffsets[(wordStart - frCurrLineStart << 1) + 1] : frHorizontalOffsets[(frRunEnd - 1 - frCurrLineStart << 1) + 1];
                                       if((Boolean) after.test(frWordRectF, rect)) {
                                          // The accepted unit's end is stored in found and becomes
                                          // the method's result.
                                          found = frRunEnd;
                                          break search;
                                       }
                                       // A rejected unit steps back to the previous unit end; -1
                                       // or an end at or before the run start ends this run with
                                       // -1. The new unit's start is clamped up to the run start.
                                       frRunEnd = wordIterator.previousEndBoundary(frRunEnd);
                                       if(frRunEnd == -1 || frRunEnd <= found) {
                                          break searchFromEnd;
                                       }
                                       wordStart = wordIterator.previousStartBoundary(frRunEnd);
                                       if(wordStart < found) {
                                          wordStart = found;
                                       }
                                    }
                                 }
                              }
                              // Reached when no unit start precedes the chosen character or its
                              // unit ends at or before the run start.
                              found = -1;
                              break search;
                           }
                        }
                     }
                     found = -1;
                  }
               }
               // A result from this run ends the walk at once; otherwise the next run in the
               // chosen direction is tried until the range's last run has been visited.
               if(found >= 0) {
                  return found;
               }
               if(runIndex == lastRun) {
                  return -1;
               }
               runIndex += step;
            }
         }
      }
      return -1;
   }
   
   /**
    * Returns the states reachable from state on input type, for states 0 to 83; a result may be
    * empty, a single state, or several when the table branches. Three ranges are handled by
    * arithmetic instead of case by case: 16 to 21 and 26 to 30 step down by one, 31 to 36 pack a
    * level and a parity, and 37 to 60 go to resolveStates. Recursive calls only target 7, 11, 63
    * and 80, and of those only 63 recurses again, into 80, so evaluation always ends.
    */
   static public Set expandStates(int state, int type) {
      // Shared empty set: returned when a state has no move for the type, and used as the no-extra
      // operand of plusAll.
      Set empty = EmptySets.EMPTY;
      // State 83 yields 7, every state 7 yields on the same type, and also 50 when the type is 1.
      if(state == 83) {
         return CommonUtils2.plusAll(CommonUtils2.plusAll(CommonUtils2.singletonSet(7), (Iterable) expandStates(7, type)), (Iterable) (type == 1 ? CommonUtils2.singletonSet(Integer.valueOf(50)) : empty));
      }
      if(state >= 61) {
         if(state == 61) {
            // 61 stays on type 1 and moves to 62 on anything else.
            return CommonUtils2.singletonSet(type != 1 ? 62 : 61);
         }
         if(state == 62) {
            // 62 stays on a leading code; any other type is handled exactly as state 63 handles
            // it.
            if(isLeadingCode(type)) {
               return CommonUtils2.singletonSet(62);
            }
            return expandStates(63, type);
         }
         // 63 stays on 1, jumps to the top of the 64–68 countdown on 21 or of 69–73 on 22, and
         // otherwise behaves like 80.
         if(state == 63) {
            if(type == 1) {
               return CommonUtils2.singletonSet(63);
            }
            if(type == 21) {
               return CommonUtils2.singletonSet(68);
            }
            if(type == 22) {
               return CommonUtils2.singletonSet(73);
            }
            return expandStates(80, type);
         }
         // 64 to 68 and 69 to 73 count down by one, with 64 going to 77 and 69 to 74; 67 gives 66
         // whatever the type.
         if(64 <= state && state < 69) {
            return CommonUtils2.singletonSet(state != 64 ? state - 1 : 77);
         }
         if(69 <= state && state < 74) {
            return CommonUtils2.singletonSet(state != 69 ? state - 1 : 74);
         }
         // 74 and 77 accept only types 1, 8 and 9; any other type falls through to the empty set
         // at the end of this block.
         if(state == 74) {
            if(type == 1) {
               return CommonUtils2.singletonSet(74);
            }
            if(type == 8) {
               return CommonUtils2.singletonSet(75);
            }
            if(type == 9) {
               return CommonUtils2.singletonSet(76);
            }
         } else {
            // 75 and 76 wait for type 8 and 9 respectively and then join at 77; 78 and 79 do the
            // same and join at 80.
            if(state == 75) {
               return CommonUtils2.singletonSet(type != 8 ? 75 : 77);
            }
            if(state == 76) {
               return CommonUtils2.singletonSet(type != 9 ? 76 : 77);
            }
            if(state != 77) {
               if(state == 78) {
                  return CommonUtils2.singletonSet(type != 8 ? 78 : 80);
               }
               if(state == 79) {
                  return CommonUtils2.singletonSet(type != 9 ? 79 : 80);
               }
               // 80 stays on type 1, moves to 81 on 13 and otherwise returns to state 0.
               if(state == 80) {
                  if(type == 1) {
                     return CommonUtils2.singletonSet(80);
                  }
                  if(type == 13) {
                     return CommonUtils2.singletonSet(81);
                  }
                  return CommonUtils2.singletonSet(0);
               }
               if(state == 81) {
                  if(type == 14) {
                     // 81 branches on type 14 into both 81 and 82, and stays for any other type.
                     return ArrayUtil.toSet(new Integer[] {81, 82});
                  }
                  return CommonUtils2.singletonSet(81);
               }
               if(state == 82) {
                  return CommonUtils2.singletonSet(type == 1 ? 82 : 0);
               }
               // Any other state of 61 or above is passed to Preconditions.invalidState; the null
               // return is reached only if that call comes back.
               Preconditions.invalidState(state, "state ");
               return null;
            }
            if(type == 1) {
               return CommonUtils2.singletonSet(77);
            }
            if(type == 8) {
               return CommonUtils2.singletonSet(78);
            }
            if(type == 9) {
               return CommonUtils2.singletonSet(79);
            }
         }
         return empty;
      }
      if(state >= 37) {
         // 37 to 48 use base 37 and 49 to 60 base 49, leaving a relative state of 0 to 11; 53
         // becomes resolveStates(49, 4, type).
         int base = state >= 49 ? 49 : 37;
         return resolveStates(base, state - base, type);
      }
      if(16 <= state && state < 22) {
         // 16 goes to 22 and 17 to 21 to the state below; in the next range 25 forks into 31 and
         // 61 while 26 to 30 step down.
         return CommonUtils2.singletonSet(state != 16 ? state - 1 : 22);
      }
      if(25 <= state && state < 31) {
         if(state == 25) {
            return ArrayUtil.toSet(new Integer[] {31, 61});
         }
         return CommonUtils2.singletonSet(state - 1);
      }
      // 31 to 36 encode level 1 to 3 and a parity bit as 31 + 2*(level-1) + odd, the inverse of
      // offsetFor. Example: 34 gives offset 3, pair 1, level 2, odd true; type 9 flips the parity
      // to 33 and any other type keeps 34.
      if(31 <= state && state < 37) {
         int offset = state - 31;
         int pair = offset / 2;
         int level = pair + 1;
         boolean odd = offset % 2 == 1;
         if(type == 9) {
            return CommonUtils2.singletonSet(offsetFor(level, !odd));
         }
         if(odd) {
            return CommonUtils2.singletonSet(offsetFor(level, true));
         }
         // From an even state type 2 raises the level by one, capped at 3 (31 to 33, 33 or 35 to
         // 35), and type 3 lowers it: level 1 drops to state 0, level 2 to 31, and level 3 yields
         // both 35 and 33.
         if(type == 2) {
            return CommonUtils2.singletonSet(offsetFor(Math.min(pair + 2, 3), false));
         }
         if(type == 3) {
            if(level == 1) {
               return CommonUtils2.singletonSet(0);
            }
            if(level == 2) {
               return CommonUtils2.singletonSet(offsetFor(1, false));
            }
            return ArrayUtil.toSet(new Integer[] {offsetFor(3, false), offsetFor(2, false)});
         }
         // Any other type keeps an even state where it is.
         return CommonUtils2.singletonSet(offsetFor(level, false));
      }
      // The remaining states 0 to 15 and 22 to 24 are listed one by one; 16 to 21 and 25 to 36
      // never reach this switch.
      switch(state) {
         case 0:
            // State 0 goes to 2 on type 2, to 1 on type 10 and stays on any other type.
            return CommonUtils2.singletonSet(type != 2 ? type != 10 ? 0 : 1 : 2);
         case 1:
            if(isTrailingCode(type)) {
               return CommonUtils2.singletonSet(1);
            }
            if(type == 11) {
               return CommonUtils2.singletonSet(0);
            }
            // State 1 stays on a trailing code, returns to 0 on type 11, and otherwise yields 0
            // together with state 0's move for the type, so type 2 gives {0, 2}.
            return CommonUtils2.plusAll(CommonUtils2.singletonSet(0), (Iterable) CommonUtils2.singletonSet(type != 2 ? type != 10 ? 0 : 1 : 2));
         case 2:
            if(type == 4) {
               return CommonUtils2.singletonSet(9);
            }
            if(type == 5) {
               return CommonUtils2.singletonSet(3);
            }
            if(type == 6) {
               return CommonUtils2.singletonSet(4);
            }
            return CommonUtils2.singletonSet(37);
         case 3:
            if(type == 12) {
               return CommonUtils2.singletonSet(12);
            }
            if(type == 13) {
               return CommonUtils2.singletonSet(21);
            }
            return CommonUtils2.singletonSet(30);
         case 4:
            // States 4 and 6 yield 7 itself, 7's moves and one extra target on a matching type, 5
            // on 17 or 83 on 19; state 5 leaves 7 itself out unless 7's move returns it, and adds
            // 6 on type 18.
            return CommonUtils2.plusAll(CommonUtils2.plusAll(CommonUtils2.singletonSet(7), (Iterable) expandStates(7, type)), (Iterable) (type == 17 ? CommonUtils2.singletonSet(Integer.valueOf(5)) : empty));
         case 5:
            return CommonUtils2.plusAll(expandStates(7, type), (Iterable) (type == 18 ? CommonUtils2.singletonSet(Integer.valueOf(6)) : empty));
         case 6:
            return CommonUtils2.plusAll(CommonUtils2.plusAll(CommonUtils2.singletonSet(7), (Iterable) expandStates(7, type)), (Iterable) (type == 19 ? CommonUtils2.singletonSet(Integer.valueOf(83)) : empty));
         case 7:
            // 7 and 8 toggle on type 6; from 8, type 3 returns to 0 and other types go back to 7.
            return CommonUtils2.singletonSet(type == 6 ? 8 : 7);
         case 8:
            return CommonUtils2.singletonSet(type != 3 ? type != 6 ? 7 : 8 : 0);
         case 9:
            return CommonUtils2.singletonSet(10);
         case 10:
            if(isLeadingCode(type)) {
               return CommonUtils2.singletonSet(10);
            }
            return expandStates(11, type);
         case 11:
            return CommonUtils2.singletonSet(type == 1 ? 11 : 0);
         case 12:
            // 12 to 15 and 22 to 24 are small counters: 13 advances to 14 and 14 to 15 on type 12,
            // 14 falls back to 13 otherwise, and 15 stays on 12, leaves to 0 on 3 and falls back
            // to 13 on anything else; 22 to 24 do the same on type 14 with fallback 22.
            return CommonUtils2.singletonSet(13);
         case 13:
            return CommonUtils2.singletonSet(type == 12 ? 14 : 13);
         case 14:
            return CommonUtils2.singletonSet(type == 12 ? 15 : 13);
         case 15:
            return CommonUtils2.singletonSet(type != 3 ? type != 12 ? 13 : 15 : 0);
         case 22:
            return CommonUtils2.singletonSet(type == 14 ? 23 : 22);
         case 23:
            return CommonUtils2.singletonSet(type == 14 ? 24 : 22);
         case 24:
            return CommonUtils2.singletonSet(type != 3 ? type != 14 ? 22 : 24 : 0);
         default:
            // Unknown states are passed to Preconditions.invalidState, as in the branch for 61 and
            // above.
            Preconditions.invalidState(state, "state ");
            return null;
      }
   }
   
   /**
    * Moves one relative state 0 to 11 inside a block starting at selector and returns absolute
    * states selector+k, or 0 when the block is left. The block at 49 differs from the one at 37
    * only in state 1, where it has no exit to 0 and branches on type 6 instead of 4, and in state
    * 11, which never stays. Recursive calls only run along 0 to 1, 2 to 3 to 1, 4 to 7 to 1 and
    * 8–10 to 5–7, so evaluation always ends.
    */
   static public Set resolveStates(int selector, int state, int type) {
      boolean base49 = selector == 49;
      int offset = 1;
      switch(state) {
         case 0:
            if(isLeadingCode(type)) {
               return CommonUtils2.singletonSet(selector);
            }
            return resolveStates(selector, 1, type);
         case 1:
            // With selector 37, type 1 gives 38, type 3 gives 0, type 4 gives 48 and anything else
            // 39. With selector 49, type 6 gives 60 and type 3 falls to 51.
            if(type == 1) {
               return CommonUtils2.singletonSet(selector + 1);
            }
            if(!base49) {
               if(type == 3) {
                  return CommonUtils2.singletonSet(0);
               }
               if(type == 4) {
                  return CommonUtils2.singletonSet(selector + 11);
               }
            } else if(type == 6) {
               return CommonUtils2.singletonSet(selector + 11);
            }
            return CommonUtils2.singletonSet(selector + 2);
         case 2:
            if(isLeadingCode(type)) {
               return CommonUtils2.singletonSet(selector + 2);
            }
            return resolveStates(selector, 3, type);
         case 3:
            if(type == 1) {
               return CommonUtils2.singletonSet(selector + 3);
            }
            if(type == 7) {
               return CommonUtils2.singletonSet(selector + 4);
            }
            return resolveStates(selector, 1, type);
         case 4:
            if(type == 1) {
               return CommonUtils2.singletonSet(selector + 4);
            }
            if(type == 8) {
               return CommonUtils2.singletonSet(selector + 5);
            }
            if(type == 9) {
               return CommonUtils2.singletonSet(selector + 6);
            }
            return resolveStates(selector, 7, type);
         // offset starts at 1, so the matching type (8 for state 5, 9 for state 6) jumps to
         // selector+1; type 10 goes to selector+8 or selector+9, and anything else keeps the
         // state.
         case 5:
            if(type != 8) {
               if(type != 10) {
                  offset = 5;
               } else {
                  offset = 8;
               }
            }
            return CommonUtils2.singletonSet(selector + offset);
         case 6:
            if(type != 9) {
               if(type != 10) {
                  offset = 6;
               } else {
                  offset = 9;
               }
            }
            return CommonUtils2.singletonSet(selector + offset);
         case 7:
            // Types 1 and 3 are handled as state 1 would handle them; type 10 moves to selector+10
            // and every other type keeps 7.
            if(type != 1 && type != 3) {
               if(type != 10) {
                  return CommonUtils2.singletonSet(selector + 7);
               }
               return CommonUtils2.singletonSet(selector + 10);
            }
            return resolveStates(selector, 1, type);
         case 8:
         case 9:
         // States 8 to 10 sit three above 5 to 7: a trailing code keeps them, type 11 drops to the
         // matching lower state, and other types yield that lower state plus its own moves.
         // Example: selector 37, state 9, type 2 gives 43 plus resolveStates(37, 6, 2), which is
         // also 43, so the result is {43}.
         case 10: {
            int previous = state - 3;
            if(isTrailingCode(type)) {
               return CommonUtils2.singletonSet(selector + state);
            }
            if(type == 11) {
               return CommonUtils2.singletonSet(selector + previous);
            }
            return CommonUtils2.plusAll(CommonUtils2.singletonSet(selector + previous), (Iterable) resolveStates(selector, previous, type));
         }
         case 11:
            // 11 stays only in the block at 37 on type 1; every other case returns to state 0.
            if(!base49 && type == 1) {
               return CommonUtils2.singletonSet(selector + 11);
            }
            return CommonUtils2.singletonSet(0);
         default:
            // A relative state outside 0 to 11 is passed to Preconditions.invalidState.
            Preconditions.invalidState(state, "tag state ");
            return null;
      }
   }
   
   /**
    * Splits path on '/' and passes the pieces through a PathTransform map, a CheckLambda filter
    * and a second CheckLambda map before collecting them into a PathList; the root path "/" alone
    * returns the shared PathList.EMPTY without splitting.
    */
   static public PathList splitPath(String path) {
      if(path.equals("/")) {
         return PathList.EMPTY;
      }
      String[] separators = {"/"};
      SplitSequence parts = StringUtils.split(path, separators, 0);
      PathTransform transform = new PathTransform(path, (byte) 28);
      MappedSequence mapped = new MappedSequence(parts, transform);
      CheckLambda filter = new CheckLambda((byte) 12);
      FilteredSequence filtered = new FilteredSequence(mapped, true, filter);
      CheckLambda mapper = new CheckLambda((byte) 13);
      MappedSequence result = new MappedSequence(filtered, mapper);
      return new PathList(SequenceUtils.toList(result));
   }
   
   /**
    * Returns the path as PathSegments, or the shared empty list for an empty path and for "/".
    * With allowTrailingSlash, a path longer than one character that ends in '/' is first passed
    * through StringUtils.trimTrailingChar with '/'; otherwise the path is used as given.
    */
   static public List pathSegments(String path, boolean allowTrailingSlash) {
      if(!((path.length() == 0) || (path.equals("/")))) {
         // StringChecks.checkRange runs on every path that is neither empty nor "/", before any
         // segment list is built.
         StringChecks.checkRange(0, 0, 7, path);
         if(allowTrailingSlash) {
            if(path.length() > 1) {
               if(path.charAt((path.length() - 1)) == '/') {
                  String s = StringUtils.trimTrailingChar(path, '/');
                  return new PathSegments(s);
               }
            }
         }
         return new PathSegments(path);
      }
      return (List)EmptyList.INSTANCE;
   }
   
   /**
    * Starts the semantics walk at depth 0 from root's children; root itself is never offered as a
    * candidate.
    */
   static public void collectRoot(Node root, CaptureCollector collector) {
      collectSemanticNodes(root, 0, collector);
   }
   
   /**
    * Walks the subtree under root depth first with an explicit stack and adds each scrollable node
    * to collector at depth+1, then walks below that node at the new depth through a recursive
    * call. Children are appended in list order and popped from the end, so the last child is
    * examined first. A node is dropped together with its whole subtree when
    * CoroutineHelpers.isTransparent holds for it, when its semantics contain
    * SemanticsKeys.EXCLUDED, or when its rounded bounds have no area.
    */
   static public void collectSemanticNodes(Node root, int depth, CaptureCollector collector) {
      // Stack with an initial backing array of 16 slots; insertAll appends the pending child list
      // at its end.
      ObjectArrayList pending = new ObjectArrayList(new Node[16]);
      List list = root.getChildren(false, false, false);
      while(true) {
         pending.insertAll(pending.size, list);
         while(true) {
            int size = pending.size;
            if(size == 0) {
               return;
            }
            size--;
            Node node = (Node) pending.removeAt(size);
            boolean transparent = CoroutineHelpers.isTransparent(node);
            SemanticsInfo semantics = node.semantics;
            MutableScatterMap properties = semantics.properties;
            if(!transparent && !properties.contains(SemanticsKeys.EXCLUDED)) {
               Coordinator coordinator = node.findCoordinator();
               // A visible, non-excluded node must have a coordinator; a missing one throws what
               // StringHelpers.illegalState builds.
               if(coordinator == null) {
                  throw StringHelpers.illegalState("Expected semantics node to have a coordinator.");
               }
               Bounds bounds = BoundsHelper.toRoundedRect(Assertions.boundsOf(coordinator, true));
               // Bounds with zero or negative width or height, such as left 10 and right 10, skip
               // the node and all its children.
               if(bounds.left < bounds.right && bounds.top < bounds.bottom) {
                  SuspendFunction2 scrollAction = (SuspendFunction2) semantics.properties.getOrNull(SemanticsActions.SCROLL_BY);
                  ScrollRange scrollRange = (ScrollRange) properties.getOrNull(SemanticsKeys.SCROLL_RANGE);
                  // A node counts as scrollable only with both a scroll-by action and a scroll
                  // range whose current max value is above 0; a range with max 0 is treated like
                  // no range, and the node's children are walked as usual.
                  if(scrollAction != null && scrollRange != null && ((Number) scrollRange.maxValue.compute()).floatValue() > 0.0F) {
                     int frNextDepth = 1 + depth;
                     collector.add(new ScrollCaptureCandidate(node, frNextDepth, bounds, coordinator));
                     collectSemanticNodes(node, frNextDepth, collector);
                     // The recursive call has already walked this node's children, so they are not
                     // pushed onto this stack.
                     continue;
                  }
                  // Breaking to the outer loop appends this node's children to the stack and
                  // resumes popping.
                  list = node.getChildren(false, false, false);
                  break;
               }
            }
         }
      }
   }
   
   /**
    * Narrows a long to a byte, requiring 0 to 255: value >> 8 is 0 only in that range, and any
    * negative value shifts to -1. 200 passes and casts to -56, while 256 and -1 fail the check.
    */
   static public byte toByte(long value) {
      Assertions.checkArgument(value, "out of range: %s", value >> 8 == 0L);
      return (byte) value;
   }
   
   /**
    * Binds args to 1-based positions in array order, choosing the binder call by runtime type; the
    * first matching instanceof test wins. Any unsupported type throws IllegalArgumentException
    * after the earlier positions have already been bound, and a null array binds nothing.
    */
   static public void bindArgs(StatementBinder statementBinder, Object[] args) {
      if(args == null) {
         return;
      } else {
         for(int index = 0; index < args.length; index++) {
            Object arg = args[index];
            int position = index + 1;
            if(arg == null) {
               statementBinder.bindNull(position);
            } else if(arg instanceof byte[]) {
               statementBinder.bindBlob(position, (byte[]) arg);
            } else if(arg instanceof Float) {
               // A Float is bound as a double through the widened floatValue; Integer, Short and
               // Byte below are bound as longs.
               statementBinder.bindDouble(position, ((Number) arg).floatValue());
            } else if(arg instanceof Double) {
               statementBinder.bindDouble(position, ((Number) arg).doubleValue());
            } else if(arg instanceof Long) {
               statementBinder.bindLong(position, ((Number) arg).longValue());
            } else if(arg instanceof Integer) {
               statementBinder.bindLong(position, ((Number) arg).intValue());
            } else if(arg instanceof Short) {
               statementBinder.bindLong(position, ((Number) arg).shortValue());
            } else if(arg instanceof Byte) {
               statementBinder.bindLong(position, ((Number) arg).byteValue());
            } else if(arg instanceof String) {
               statementBinder.bindText(position, (String) arg);
            } else {
               // Boolean is tested last and bound as 1 or 0; only other types build the error
               // message.
               if(!(arg instanceof java.lang.Boolean)) {
                  StringBuilder message = new StringBuilder("Cannot bind ");
                  message.append(arg);
                  message.append(" at index ").append(position).append(" Supported types: ");
                  message.append("Null, ByteArray, Float, Double, Long, Int, Short, Byte, String");
                  throw new IllegalArgumentException(message.toString());
               }
               statementBinder.bindLong(position, (((Boolean) arg).booleanValue()) ? 1L : 0L);
            }
         }
         return;
      }
   }
   
   /**
    * Returns the full packed duration when fraction is NaN or at least 1; otherwise
    * PackedLongs.replaceComponent receives the component times fraction together with the original
    * value. Fraction 0.25 on a component of 400 passes 100; a negative fraction also takes this
    * scaling path.
    */
   static public long scaleDuration(float fraction, long fullDurationNanos) {
      if(!Float.isNaN(fraction) && !(fraction >= 1.0F)) {
         return PackedLongs.replaceComponent(PackedLongs.component(fullDurationNanos) * fraction, fullDurationNanos);
      } else {
         return fullDurationNanos;
      }
   }
   
   /**
    * Composable body that hosts a pane's effects and emits no layout of its own: a disposable
    * effect built from data, a launched effect restarted by maxItems, pageSize or
    * paginationParser, a launched effect keyed on paginationParser and currentItems that reads the
    * newest onItemsUpdated through an updated state, and, when activeName is non-null, a
    * disposable effect keyed on it. selectedIndex carries the caller's change bits: each parameter
    * owns a three-bit slot from bit 1, where 4<<3k means changed and 2<<3k unchanged.
    */
   static public void renderMenuPane(MenuPaneData data, int maxItems, int pageSize, PageLoader2 paginationParser, List currentItems, ValueCallback onItemsUpdated, StreamCloser activeName, Composer i, int selectedIndex) {
      i.startRestartGroup(-1787684947);
      int dirty;
      // A slot the caller already filled is kept as passed; only empty slots are filled by asking
      // the composer whether the argument changed.
      if((selectedIndex & 6) == 0) {
         dirty = (i.changed(data) ? 4 : 2) | selectedIndex;
      } else {
         dirty = selectedIndex;
      }
      if((selectedIndex & 0x30) == 0) {
         dirty |= i.changed(maxItems) ? 32 : 16;
      }
      if((selectedIndex & 0x180) == 0) {
         dirty |= i.changed(pageSize) ? 256 : 128;
      }
      if((selectedIndex & 0xc00) == 0) {
         dirty |= i.changed(paginationParser) ? 2048 : 1024;
      }
      if((selectedIndex & 0x6000) == 0) {
         // Bit 0x8000 in the caller's bits switches the check for currentItems from changed to
         // changedInstance.
         dirty |= ((selectedIndex & 0x8000) == 0 ? i.changed(currentItems) : i.changedInstance(currentItems)) ? 16384 : 8192;
      }
      if((0x30000 & selectedIndex) == 0) {
         dirty |= i.changedInstance(onItemsUpdated) ? 131072 : 65536;
      }
      if((0x180000 & selectedIndex) == 0) {
         dirty |= i.changed(activeName) ? 1048576 : 524288;
      }
      // The body runs when bit 0 is set or any slot is not the unchanged code; 599186 is 2 in each
      // of the seven slots, so a call with every argument unchanged skips to the group end.
      if(i.shouldExecute(dirty & 1, (0x92493 & dirty) != 599186)) {
         // (dirty & 0xe) == 4 means the data slot reads changed; that, or an empty remembered
         // slot, rebuilds the effect object from data.
         int dataChanged = (dirty & 0xe) == 4 ? 1 : 0;
         Object newItemsTonal = i.rememberedValue();
         Object empty = ComposerConstants.EMPTY;
         if(dataChanged != 0 || newItemsTonal == empty) {
            newItemsTonal = new ContentTypeLAmbda11(data, (byte) 26);
            i.updateRememberedValue(newItemsTonal);
         }
         // The disposable effect is keyed on the constant UnitValue.INSTANCE, so its key never
         // changes; only the remembered effect object is swapped when data changes.
         ComposeUtilKt.disposableEffect(UnitValue.INSTANCE, (ValueCallback) newItemsTonal, i);
         Integer maxItemsKey = maxItems;
         Integer pageSizeKey = pageSize;
         int loaderBits = dirty & 0x1c00;
         // The page effect object is rebuilt when any of maxItems, pageSize or paginationParser
         // reads changed, matching the three keys that restart the launched effect.
         int pageChanged = ((dirty & 0x70) == 32 ? 1 : 0) | ((dirty & 0x380) == 256 ? 1 : 0) | (loaderBits == 2048 ? 1 : 0);
         Object cacheKey2 = i.rememberedValue();
         if(pageChanged != 0 || cacheKey2 == empty) {
            cacheKey2 = new WatchingViewModel6(maxItems, pageSize, paginationParser, null, (byte) 3);
            i.updateRememberedValue(cacheKey2);
         }
         ComposeUtilKt.launchedEffectTriple(maxItemsKey, pageSizeKey, paginationParser, (SuspendFunction2) cacheKey2, i);
         // The updated state lets the running effect read the newest onItemsUpdated without that
         // callback being a restart key.
         MutableState currentCallback = StateFactory.rememberUpdatedState(onItemsUpdated, i);
         // The items effect is rebuilt for a new callback state, a changed loader, or a changed
         // currentItems, using changedInstance when the caller set bit 0x8000.
         boolean itemsChanged = i.changed(currentCallback) | loaderBits == 2048 | ((0xe000 & dirty) == 16384 || (dirty & 0x8000) != 0 && i.changedInstance(currentItems));
         Object rebuiltPinHideTonal2 = i.rememberedValue();
         if(itemsChanged || rebuiltPinHideTonal2 == empty) {
            rebuiltPinHideTonal2 = new ContentTypeLAmbda12(currentCallback, paginationParser, currentItems, null, (byte) 1);
            i.updateRememberedValue(rebuiltPinHideTonal2);
         }
         ComposeUtilKt.launchedEffectPair(paginationParser, currentItems, (SuspendFunction2) rebuiltPinHideTonal2, i);
         // Different group keys for the two branches keep the slot table aligned when activeName
         // switches between null and non-null.
         if(activeName != null) {
            i.startReplaceableGroup(673683601);
            // Slot 0x380000 set to 1048576 means activeName changed, which rebuilds the
            // CloseEffect.
            int closerChanged = (dirty & 0x380000) != 1048576 ? 0 : 1;
            Object newItems3 = i.rememberedValue();
            if(closerChanged != 0 || newItems3 == empty) {
               newItems3 = new CloseEffect(activeName, (byte) 0);
               i.updateRememberedValue(newItems3);
            }
            ComposeUtilKt.disposableEffect(activeName, (ValueCallback) newItems3, i);
            i.endReplaceableGroup(false);
         } else {
            i.startReplaceableGroup(673779701);
            i.endReplaceableGroup(false);
         }
      } else {
         i.skipToGroupEnd();
      }
      // When the composer returns a restart scope, its block receives an object holding every
      // argument and the caller's bits, so the group can be composed again with the same inputs.
      RestartScope paneScope = i.endRestartGroup();
      if(paneScope != null) {
         paneScope.block = new ContentTypeLAmbda14(data, maxItems, pageSize, paginationParser, currentItems, onItemsUpdated, activeName, selectedIndex);
      }
   }
   
   /**
    * Composable that drives a content screen through effects: a TabSwitcher effect keyed on the
    * refresher's counter, a ModeSwitchCoroutine side effect for a grid jump, a ReloadCoroutine on
    * the switcher's reload counter, selection sync and restore, provider and mode-flag effects, a
    * LayoutModeCoroutine, a locale callback effect, a back handler and a snapshot of the
    * switcher's mode and states when categoryFullscreenModeCache turns on. Change bits arrive in
    * three words: updateInterval covers the first ten parameters, removeHandlerCallbacks the next
    * ten and movies the last one.
    */
   static public void renderContent(ModeSwitcher modeSwitcher, RootRefresher rootRefresher, SelectionInfo selectionInfo, int currentTab, ItemList itemList, PageLoader2 pageLoader, boolean enabled, int enabled2, boolean hasMoreItems, boolean hasMoreItems2, boolean countAdjustment, boolean selectionKeys, boolean selectionKeysCache, FocusRequest showFullscreenHint, boolean cacheFactory, boolean categoryFullscreenModeCache, ContentConfig api, int providers, LayoutMode cacheProvider, boolean isMobile, ValueCallback locale, Composer i, int updateInterval, int removeHandlerCallbacks, int movies) {
      // restorePending is the switcher's own array, so clearing slot 0 below is seen by every
      // later composition that uses the same switcher.
      boolean[] restorePending = modeSwitcher.restorePending;
      i.startRestartGroup(-805371113);
      // Unlike the two later words, the first word asks the composer about every one of its ten
      // arguments whatever bits the caller passed.
      int dirty = updateInterval | (i.changed(modeSwitcher) ? 4 : 2) | (i.changed(rootRefresher) ? 32 : 16) | (i.changed(selectionInfo) ? 256 : 128) | (i.changed(currentTab) ? 2048 : 1024)
            | (i.changed(itemList) ? 16384 : 8192) | (i.changed(pageLoader) ? 131072 : 65536) | (i.changedBoolean(enabled) ? 1048576 : 524288)
            | (i.changed(enabled2) ? 8388608 : 4194304) | (i.changedBoolean(hasMoreItems) ? 67108864 : 33554432) | (i.changedBoolean(hasMoreItems2) ? 536870912 : 268435456);
      int dirty1;
      if((removeHandlerCallbacks & 6) == 0) {
         dirty1 = removeHandlerCallbacks | (i.changedBoolean(countAdjustment) ? 4 : 2);
      } else {
         dirty1 = removeHandlerCallbacks;
      }
      if((removeHandlerCallbacks & 0x30) == 0) {
         dirty1 |= i.changedBoolean(selectionKeys) ? 32 : 16;
      }
      if((removeHandlerCallbacks & 0x180) == 0) {
         dirty1 |= i.changedBoolean(selectionKeysCache) ? 256 : 128;
      }
      if((removeHandlerCallbacks & 0xc00) == 0) {
         dirty1 |= i.changed(showFullscreenHint) ? 2048 : 1024;
      }
      if((removeHandlerCallbacks & 0x6000) == 0) {
         dirty1 |= i.changedBoolean(cacheFactory) ? 16384 : 8192;
      }
      if((removeHandlerCallbacks & 0x30000) == 0) {
         dirty1 |= i.changedBoolean(categoryFullscreenModeCache) ? 131072 : 65536;
      }
      if((removeHandlerCallbacks & 0x180000) == 0) {
         dirty1 |= i.changed(api) ? 1048576 : 524288;
      }
      if((removeHandlerCallbacks & 0xc00000) == 0) {
         dirty1 |= i.changed(providers) ? 8388608 : 4194304;
      }
      if((removeHandlerCallbacks & 0x6000000) == 0) {
         dirty1 |= i.changed(cacheProvider.ordinal()) ? 67108864 : 33554432;
      }
      if((0x30000000 & removeHandlerCallbacks) == 0) {
         dirty1 |= i.changedBoolean(isMobile) ? 536870912 : 268435456;
      }
      int dirty2;
      if((movies & 6) == 0) {
         dirty2 = movies | (i.changedInstance(locale) ? 4 : 2);
      } else {
         dirty2 = movies;
      }
      // Runs unless bit 0 is clear and all twenty-one slots hold the unchanged code: 306783378 is
      // 2 in each of ten slots, and (dirty2 & 3) == 2 covers the locale slot.
      if(i.shouldExecute(dirty & 1, (dirty & 0x12492493) != 306783378 || (dirty1 & 0x12492493) != 306783378 || (dirty2 & 3) != 2)) {
         Object value = i.rememberedValue();
         Object empty = ComposerConstants.EMPTY;
         // Reuses the remembered counter state, or creates one with IntStates.rememberIntState
         // seeded with the refresher's counter, or 0 without a refresher.
         IntState counterState = (IntState) (value == empty ? IntStates.rememberIntState(rootRefresher != null ? rootRefresher.counter.getIntValue() : 0, i) : value);
         int counter;
         if(rootRefresher != null) {
            counter = rootRefresher.counter.getIntValue();
         } else {
            counter = 0;
         }
         Integer counterKey = counter;
         int rootBits = dirty & 0x70;
         // rootChanged also fires when the refresher's current counter differs from the stored
         // one, so a counter change rebuilds the TabSwitcher effect even when the refresher object
         // is the same.
         boolean rootChanged = rootBits == 32 | i.changed(counter);
         int snapshotBits = dirty1 & 0x70000;
         int frozenBits = dirty1 & 0xe;
         int switcherBits = dirty & 0xe;
         // The TabSwitcher captures the refresher, counter, fullscreen and countAdjustment flags,
         // switcher and counter state, so a change in any of their slots rebuilds it.
         boolean refreshChanged = rootChanged | snapshotBits == 131072 | frozenBits == 4 | switcherBits == 4;
         Object refreshEffect = i.rememberedValue();
         if(refreshChanged || refreshEffect == empty) {
            TabSwitcher tabSwitcher = new TabSwitcher(rootRefresher, counter, categoryFullscreenModeCache, countAdjustment, modeSwitcher, counterState, null);
            i.updateRememberedValue(tabSwitcher);
            refreshEffect = tabSwitcher;
         }
         ComposeUtilKt.launchedEffect((SuspendFunction2) refreshEffect, i, counterKey);
         boolean hasMoreItemsCurrentTab;
         // True only for a non-empty list whose loader's lastIndex is at or past the list size,
         // such as size 20 with lastIndex 20.
         if(itemList != null && itemList.size() > 0 && pageLoader.lastIndex >= itemList.size()) {
            hasMoreItemsCurrentTab = true;
         } else {
            hasMoreItemsCurrentTab = false;
         }
         boolean layoutEnabled = modeSwitcher.layoutState.enabled;
         int jumpIndex = -1;
         int lastIndex;
         boolean hasNeworItems;
         // A jump is wanted only in grid mode with the switcher's layout enabled, enabled and
         // hasMoreItems2 set, selectionKeys, selectionKeysCache, cacheFactory and
         // categoryFullscreenModeCache all off, a non-empty list and a non-negative lastIndex, and
         // then either the tab test above or hasMoreItems with an enabled2 that is not -1 and
         // differs from lastIndex.
         if(layoutEnabled && enabled && hasMoreItems2 && !selectionKeys && !selectionKeysCache && !cacheFactory && !categoryFullscreenModeCache && modeSwitcher.mode() == LayoutMode.Grid && itemList != null && itemList.size() > 0
               && (lastIndex = pageLoader.lastIndex) >= 0 && (hasMoreItemsCurrentTab || hasMoreItems && enabled2 != -1 && lastIndex != enabled2)) {
            hasNeworItems = true;
         } else {
            hasNeworItems = false;
         }
         if(hasNeworItems) {
            // The jump target is enabled2 when hasMoreItems is set and enabled2 is not -1, else
            // the switcher's findSelectedIndex; with no jump it stays -1.
            if(hasMoreItems && enabled2 != -1) {
               jumpIndex = enabled2;
            } else {
               jumpIndex = modeSwitcher.findSelectedIndex();
            }
         }
         boolean jumpChanged = i.changedBoolean(hasNeworItems) | i.changed(jumpIndex) | i.changedBoolean(hasMoreItemsCurrentTab) | switcherBits == 4 | (dirty & 0x380000) == 1048576;
         int hasMore2Bits = dirty & 0x70000000;
         int menuBits = dirty1 & 0xe000;
         int overlayBits = dirty1 & 0x380;
         // The ModeSwitchCoroutine is rebuilt whenever any of the many values it captures reads
         // changed; sideEffect is handed the remembered object on each pass of this body.
         boolean sideEffectChanged = jumpChanged | hasMore2Bits == 536870912 | frozenBits == 4 | menuBits == 16384 | snapshotBits == 131072 | (dirty1 & 0x70) == 32
               | overlayBits == 256 | (dirty & 0xe000) == 16384;
         Object jumpEffect = i.rememberedValue();
         if(sideEffectChanged || jumpEffect == empty) {
            ModeSwitchCoroutine modeSwitchCoroutine = new ModeSwitchCoroutine(hasNeworItems, jumpIndex, hasMoreItemsCurrentTab, modeSwitcher, enabled, hasMoreItems2, countAdjustment, cacheFactory, categoryFullscreenModeCache, selectionKeys, selectionKeysCache, itemList);
            i.updateRememberedValue(modeSwitchCoroutine);
            jumpEffect = modeSwitchCoroutine;
         }
         ComposeUtilKt.sideEffect((Invokable) jumpEffect, i);
         // The reload effect restarts when the switcher's reloadCounter value changes and is
         // rebuilt only for a new switcher.
         Integer reloadKey = modeSwitcher.reloadCounter.getIntValue();
         int reloadChanged = switcherBits == 4 ? 1 : 0;
         Object reloadEffect = i.rememberedValue();
         if(reloadChanged != 0 || reloadEffect == empty) {
            reloadEffect = new ReloadCoroutine(modeSwitcher, null);
            i.updateRememberedValue(reloadEffect);
         }
         ComposeUtilKt.launchedEffect((SuspendFunction2) reloadEffect, i, reloadKey);
         Boolean overlayKey = selectionKeysCache;
         // The second key is null without a fullscreen hint, otherwise whether the hint's target
         // is an ItemFocusTarget.
         Boolean itemFocusKey = showFullscreenHint != null ? Boolean.valueOf(showFullscreenHint.target instanceof ItemFocusTarget) : null;
         int selectionBits = dirty & 0x380;
         int syncChanged = (overlayBits == 256 ? 1 : 0) | ((dirty1 & 0x1c00) == 2048 ? 1 : 0) | (menuBits == 16384 ? 1 : 0)
               | (switcherBits == 4 ? 1 : 0) | (selectionBits == 256 ? 1 : 0);
         Object syncEffect = i.rememberedValue();
         if(syncChanged != 0 || syncEffect == empty) {
            SelectionSyncCoroutine selectionSync = new SelectionSyncCoroutine(selectionKeysCache, showFullscreenHint, cacheFactory, modeSwitcher, selectionInfo, null);
            i.updateRememberedValue(selectionSync);
            syncEffect = selectionSync;
         }
         ComposeUtilKt.launchedEffectPair(overlayKey, itemFocusKey, (SuspendFunction2) syncEffect, i);
         Object activeValue = i.rememberedValue();
         if(activeValue == empty) {
            // activeState and keyState are created once from the first selectionInfo (inactive and
            // null key without one) and are never reset here; SelectionRestoreCoroutine receives
            // both.
            activeValue = StateFactory.mutableStateOf(selectionInfo != null && selectionInfo.active);
            i.updateRememberedValue(activeValue);
         }
         MutableState activeState = (MutableState) activeValue;
         Object keyValue = i.rememberedValue();
         if(keyValue == empty) {
            keyValue = StateFactory.mutableStateOf(selectionInfo != null && selectionInfo.active ? selectionInfo.key : null);
            i.updateRememberedValue(keyValue);
         }
         MutableState keyState = (MutableState) keyValue;
         int itemCount;
         if(itemList != null) {
            itemCount = itemList.size();
         } else {
            itemCount = 0;
         }
         Integer tabKey = currentTab;
         String selectionKey;
         Boolean selectionActive;
         if(selectionInfo != null) {
            selectionKey = selectionInfo.key;
            selectionActive = selectionInfo.active;
         } else {
            selectionKey = null;
            selectionActive = null;
         }
         // The restore effect restarts when the tab, the selection's key or active flag, or the
         // item count changes.
         Object[] restoreKeys = {tabKey, selectionKey, selectionActive, itemCount};
         boolean restoreChanged = selectionBits == 256 | i.changed(itemCount) | switcherBits == 4 | menuBits == 16384;
         Object restoreEffect = i.rememberedValue();
         if(restoreChanged || restoreEffect == empty) {
            restoreEffect = new SelectionRestoreCoroutine(selectionInfo, itemCount, modeSwitcher, cacheFactory, activeState, keyState, null);
            i.updateRememberedValue(restoreEffect);
         }
         ComposeUtilKt.launchedEffectArray(restoreKeys, (SuspendFunction2) restoreEffect, i);
         Integer providersKey = providers;
         // The providers effect restarts on a new providers value and is rebuilt when providers or
         // the switcher changes.
         int providersChanged = ((dirty1 & 0x1c00000) == 8388608 ? 1 : 0) | (switcherBits == 4 ? 1 : 0);
         Object providersEffect = i.rememberedValue();
         if(providersChanged != 0 || providersEffect == empty) {
            providersEffect = new ReloadCoroutine(providers, modeSwitcher, null);
            i.updateRememberedValue(providersEffect);
         }
         ComposeUtilKt.launchedEffect((SuspendFunction2) providersEffect, i, providersKey);
         Boolean hasMore2Key = hasMoreItems2;
         Boolean frozenKey = countAdjustment;
         Boolean menuKey = cacheFactory;
         int flagsChanged = (hasMore2Bits == 536870912 ? 1 : 0) | (switcherBits == 4 ? 1 : 0) | (frozenBits == 4 ? 1 : 0) | (menuBits == 16384 ? 1 : 0);
         Object flagsEffect = i.rememberedValue();
         if(flagsChanged != 0 || flagsEffect == empty) {
            ModeFlagsCoroutine modeFlags = new ModeFlagsCoroutine(hasMoreItems2, modeSwitcher, countAdjustment, cacheFactory, null);
            i.updateRememberedValue(modeFlags);
            flagsEffect = modeFlags;
         }
         ComposeUtilKt.launchedEffectTriple(hasMore2Key, frozenKey, menuKey, (SuspendFunction2) flagsEffect, i);
         Object[] noInputs = new Object[0];
         int frozenChanged = frozenBits == 4 ? 1 : 0;
         Object flagFactory = i.rememberedValue();
         if(frozenChanged != 0 || flagFactory == empty) {
            flagFactory = new FlagStateFactory((byte) 1, countAdjustment);
            i.updateRememberedValue(flagFactory);
         }
         // SaveableState.rememberSaveable receives no inputs and the FlagStateFactory, which is
         // rebuilt only when countAdjustment's slot reads changed.
         MutableState frozenState = (MutableState) SaveableState.rememberSaveable(noInputs, (Invokable) flagFactory, i, 0);
         Boolean frozenEffectKey = countAdjustment;
         // The layout effect restarts only on countAdjustment but is rebuilt for a new frozen
         // state, refresher, switcher or cacheProvider ordinal, so a restart always sees current
         // values.
         boolean layoutChanged = i.changed(frozenState) | frozenBits == 4 | rootBits == 32 | switcherBits == 4 | (0xe000000 & dirty1) == 67108864;
         Object layoutEffect = i.rememberedValue();
         if(layoutChanged || layoutEffect == empty) {
            LayoutModeCoroutine layoutMode = new LayoutModeCoroutine(countAdjustment, rootRefresher, modeSwitcher, cacheProvider, frozenState, null);
            i.updateRememberedValue(layoutMode);
            layoutEffect = layoutMode;
         }
         ComposeUtilKt.launchedEffect((SuspendFunction2) layoutEffect, i, frozenEffectKey);
         // The updated locale state lets the callback effect read the newest callback while
         // restarting only on isMobile.
         MutableState currentLocale = StateFactory.rememberUpdatedState(locale, i);
         Boolean mobileKey = isMobile;
         boolean callbackChanged = (dirty1 & 0x70000000) == 536870912 | i.changed(currentLocale) | switcherBits == 4;
         Object callbackEffect = i.rememberedValue();
         if(callbackChanged || callbackEffect == empty) {
            CallbackCoroutine callback = new CallbackCoroutine(isMobile, modeSwitcher, currentLocale, null, (byte) 3);
            i.updateRememberedValue(callback);
            callbackEffect = callback;
         }
         ComposeUtilKt.launchedEffect((SuspendFunction2) callbackEffect, i, mobileKey);
         Controller controller = (Controller) i.consume(Locals.CONTROLLER);
         // Back handling is on only while neither categoryFullscreenModeCache nor cacheFactory is
         // set; the action is rebuilt for a new switcher or a new controller from
         // Locals.CONTROLLER.
         boolean backEnabled = !categoryFullscreenModeCache && !cacheFactory;
         boolean backChanged = switcherBits == 4 | i.changed(controller);
         Object backAction = i.rememberedValue();
         if(backChanged || backAction == empty) {
            backAction = new BackAction(modeSwitcher, controller, (byte) 22);
            i.updateRememberedValue(backAction);
         }
         BackHandlers.backHandler(backEnabled, (Invokable) backAction, i, 0, 0);
         Object snapshotValue = i.rememberedValue();
         // snapshotState starts as the first value of categoryFullscreenModeCache and is handed to
         // SnapshotCoroutine; this body only reads it.
         if(snapshotValue == empty) {
            snapshotValue = StateFactory.mutableStateOf(categoryFullscreenModeCache);
            i.updateRememberedValue(snapshotValue);
         }
         MutableState snapshotState = (MutableState) snapshotValue;
         // While the flag is on but snapshotState still holds false, each pass stores the
         // switcher's current mode, view state and list state in slot 0 of its save arrays, taking
         // view and list state from the refresher when it has them and from the switcher's holders
         // otherwise. A set restorePending[0] suppresses the save on that pass and is then
         // cleared.
         if(categoryFullscreenModeCache && !(Boolean) snapshotState.getValue()) {
            if(!restorePending[0]) {
               modeSwitcher.savedModes[0] = modeSwitcher.mode();
               ViewState[] savedViewStates = modeSwitcher.savedViewStates;
               ViewState viewState;
               if(rootRefresher == null || (viewState = rootRefresher.viewState) == null) {
                  viewState = (ViewState) modeSwitcher.viewStateHolder.getValue();
               }
               savedViewStates[0] = viewState;
               ListState[] savedListStates = modeSwitcher.savedListStates;
               ListState listState;
               if(rootRefresher == null || (listState = rootRefresher.listState()) == null) {
                  listState = (ListState) modeSwitcher.listStateHolder.getValue();
               }
               savedListStates[0] = listState;
            }
            restorePending[0] = false;
         }
         Boolean snapshotKey = categoryFullscreenModeCache;
         int snapshotChanged = (snapshotBits == 131072 ? 1 : 0) | ((dirty1 & 0x380000) == 1048576 ? 1 : 0) | (switcherBits == 4 ? 1 : 0);
         Object snapshotEffect = i.rememberedValue();
         if(snapshotChanged != 0 || snapshotEffect == empty) {
            SnapshotCoroutine snapshot = new SnapshotCoroutine(categoryFullscreenModeCache, api, modeSwitcher, snapshotState, null, (byte) 4);
            i.updateRememberedValue(snapshot);
            snapshotEffect = snapshot;
         }
         ComposeUtilKt.launchedEffect((SuspendFunction2) snapshotEffect, i, snapshotKey);
      } else {
         i.skipToGroupEnd();
      }
      // The restart block keeps every argument and all three change words.
      RestartScope basePaneScope = i.endRestartGroup();
      if(basePaneScope != null) {
         basePaneScope.block = new ContentTypeLScope2(modeSwitcher, rootRefresher, selectionInfo, currentTab, itemList, pageLoader, enabled, enabled2, hasMoreItems, hasMoreItems2, countAdjustment, selectionKeys, selectionKeysCache, showFullscreenHint, cacheFactory, categoryFullscreenModeCache, api, providers, cacheProvider, isMobile, locale, updateInterval, removeHandlerCallbacks, movies);
      }
   }
   
   /**
    * Starts a search for query only when it is non-null and the UI state has a selection; the
    * previous pendingJob is cancelled first and the new handle replaces it, so only one job
    * started here stays referenced. Otherwise the result state is reset and pendingJob is left as
    * it is.
    */
   static public void submitQuery(QueryViewModel viewModel, String query) {
      if(query != null && viewModel.uiState.selection != null) {
         TaskHandle pending = viewModel.pendingJob;
         if(pending != null) {
            pending.cancel(null);
         }
         viewModel.pendingJob = CoroutineHelpers.launch(ScopeProvider2.scopeOf(viewModel), null, null, new QueryLambda(viewModel, query, null, (byte) 2), 3);
         return;
      }
      viewModel.resultState.reset();
   }
   
   /**
    * Moves cursor.start forward past delimiter characters, never beyond cursor.end; the cursor is
    * written only when at least one character was skipped.
    */
   static public void skipDelimiters(TextBuffer text, ParseCursor cursor) {
      int position = cursor.start;
      int end = cursor.end;
      if(position < end && CharUtils.isDelimiter(text.charAt(position))) {
         do {
            position++;
         } while(position < end && CharUtils.isDelimiter(text.charAt(position)));
         cursor.start = position;
      }
   }
   
   /**
    * Returns the first delimiter position at or after cursor.start, or cursor.end if none, without
    * moving the cursor. With start 2, end 8 and the first delimiter at 5 the result is 5; a
    * delimiter already at start, or start at end, returns start.
    */
   static public int skipToDelimiter(TextBuffer text, ParseCursor cursor) {
      int position = cursor.start;
      int end = cursor.end;
      if(position < end && !CharUtils.isDelimiter(text.charAt(position))) {
         do {
            position++;
         } while(position < end && !CharUtils.isDelimiter(text.charAt(position)));
         return position;
      }
      return position;
   }
   
   /**
    * With resolveLinks, value must be a ValueElement or the cast throws ClassCastException; a
    * LinkedElement with a link becomes a StringElement named by LinkResolver's result for the link
    * target. Every other input, and every input when resolveLinks is false, is returned unchanged.
    */
   static public Object normalizeValue(Object value, boolean resolveLinks) {
      if(resolveLinks) {
         value = (ValueElement) value;
         if(value instanceof LinkedElement) {
            LinkInfo link = ((LinkedElement) value).link;
            if(link != null) {
               String name = LinkResolver.resolve(link.target).asString();
               return new StringElement(name);
            }
         }
      }
      return value;
   }
   
   /**
    * Reads byteCount bytes from buffer as text through TextCodec.decode. A count of 0 returns an
    * empty string without touching the buffer. When the head segment can supply all the bytes they
    * are decoded in place and then skipped; otherwise BufferReads.readBytes copies them out first.
    * A buffer with no head and a positive count goes to Preconditions3.failUnreachable.
    */
   static public String readString(SegmentBuffer buffer, long byteCount) {
      if(byteCount == 0L) {
         return "";
      }
      BufferSegment head = buffer.head;
      if(head != null) {
         if(head.readable() >= byteCount) {
            byte[] data = head.data;
            int pos = head.pos;
            String result = TextCodec.decode(data, pos, Math.min(head.limit, (int) byteCount + pos));
            // The skip follows decoding, so the segment's bytes are still in place while the text
            // is built.
            buffer.skip(byteCount);
            return result;
         }
         byte[] bytes = BufferReads.readBytes(buffer, (int) byteCount);
         return TextCodec.decode(bytes, 0, bytes.length);
      }
      Preconditions3.failUnreachable("Unreacheable");
      return null;
   }
   
   /**
    * An empty holder maps to the shared ImmutableItems.EMPTY; otherwise the holder's list itself
    * is passed to a new ImmutableItems.
    */
   static public ImmutableItems wrapItems(ItemHolder holder) {
      if(holder.items.size() == 0) {
         return ImmutableItems.EMPTY;
      }
      return new ImmutableItems(Objects.requireNonNull(holder.items));
   }
   
   /**
    * Names a suspend block for display: a ReflectableLambda whose method LambdaReflection finds
    * gives its declaring class, a dot and the method name; anything else gives the block's class
    * name followed by ".invoke", so class a.B yields "a.B.invoke".
    */
   static public String functionName(SuspendFunction2 block) {
      ReflectableLambda lambda;
      if(block instanceof ReflectableLambda) {
         lambda = (ReflectableLambda) block;
      } else {
         lambda = null;
      }
      if(lambda != null) {
         Method method = LambdaReflection.findMethod(lambda);
         if(method != null) {
            String className = method.getDeclaringClass().getName();
            String methodName = method.getName();
            return new StringBuilder(className).append('.').append(methodName).toString();
         }
      }
      return block.getClass().getName().concat(".invoke");
   }
   
}
