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
 * Static helpers from many places (TV codes, text lines and bidi levels, byte and span helpers). The functions that
 * name classes with no file yet (the players' track panel renderTrackSelector and toast renderDoneToast, the hide and
 * move dialog, menu panes, text selection, paths, semantics, SQL binding, parsing) are split off into TvAppUtilsCases
 * (pending/).
 */
abstract public class TvAppUtils {
   // The ninth character is a check character taken from the SHA-256 digest of the first eight.
   static public boolean isValidTvCode(String code) {
      try {
         // The pattern must guarantee at least nine characters, since charAt(8) and substring(0,
         // 8) rely on it.
         if(DeviceCodeGenerator.BASE32_PATTERN.matches(code)) {
            char check = code.charAt(8);
            // Only the first eight characters are hashed, behind this fixed prefix. Changing the
            // prefix or the charset changes the check character of every code.
            String input = "sampleapp-tv-check-v1:".concat(code.substring(0, 8));
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            byte[] bytes = input.getBytes(TextCharsets.DEFAULT);
            byte[] hash = digest.digest(bytes);
            // The top five bits of the first digest byte index the 32-character alphabet. For
            // example, a first byte of 0xA7 (167) gives 167 >>> 3 = 20, which is 'M'.
            if(check == "0123456789ABCDEFGHJKMNPQRSTVWXYZ".charAt((hash[0] & 255) >>> 3)) {
               return true;
            }
         }
         return false;
      } catch(Throwable thrown) {
         // Checked exceptions, such as a missing SHA-256 provider, propagate unchanged without
         // being declared.
         throw sneakyThrow(thrown);
      }
   }
   
   /**
    * Returns the offset just after the newline before index, or 0. Only characters before index
    * are examined: in "ab\ncd", both index 3 and index 4 give 3.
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
    * Returns the offset of the first newline at or after index, or the text length. In "ab\ncd",
    * both index 1 and index 2 give 2.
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
    * Inverse of the split in expandStates; level is expected in 1..3. Level 2 odd gives (1 << 1) +
    * 31 + 1 = 34.
    */
   static public int offsetFor(int level, boolean odd) {
      return (level - 1 << 1) + 31 + (odd ? 1 : 0);
   }
   
   /**
    * Codes on which states 10 and 62 and relative states 0 and 2 of resolveStates keep their
    * current state.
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
    * Codes on which state 1 and relative states 8..10 of resolveStates keep their current state.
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
    * Reads the byte as unsigned: (byte) -1 gives 255.
    */
   static public int unsignedToInt(byte value) {
      return value & 255;
   }
   
   /**
    * Groups a valid nine-character code as 3-3-3, so a code shaped ABCDEFGHJ becomes ABC-DEF-GHJ.
    */
   static public String formatTvCode(String code) {
      if(isValidTvCode(code)) {
         return code.substring(0, 3).concat("-").concat(code.substring(3, 6)).concat("-").concat(code.substring(6, 9));
      } else {
         // The null is returned only if failInvalid comes back.
         Preconditions3.failInvalid("Invalid canonical TV code");
         return null;
      }
   }
   
   /**
    * compute is called only when n is NaN.
    */
   static public float floatOrDefault(float n, ValueFactory compute) {
      return Float.isNaN(n) ? ((Number) compute.compute()).floatValue() : n;
   }
   
   /**
    * Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE. Spans of the same class with the same range and
    * that flag are removed first, so reapplying does not stack; spans with other ranges or flags
    * stay.
    */
   static public void setUniqueSpan(Spannable text, Object what, int start, int end) {
      Object[] arr = text.getSpans(start, end, what.getClass());
      for(int i = 0; i < arr.length; i++) {
         Object span = arr[i];
         if((text.getSpanStart(span) == start) && (text.getSpanEnd(span) == end) && (text.getSpanFlags(span) == 33)) {
            text.removeSpan(span);
         }
      }
      text.setSpan(what, start, end, 33);
   }
   
   // Rethrows a checked exception without declaring it.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
