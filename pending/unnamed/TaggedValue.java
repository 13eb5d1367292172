/*
 * Static helpers grouped loosely by area, plus an abstract base for values tagged with a type
 * byte. The serialization helpers work on descriptors: they classify a descriptor's kind, unwrap
 * nested descriptors, load the Java class named by a serial name and choose a serializer for it. A
 * reflection walker feeds every element of an annotation to visitor callbacks, and recurses into
 * nested annotations and arrays. Media helpers validate FLAC frame headers and scan container
 * boxes, and two builders turn series and film rows into records. The instance part shares only
 * the final type byte: subclasses supply previous and next neighbours, and the interface methods
 * step over them.
 */
package unnamed;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.jvm.internal.impl.name.Name;
import android.content.ComponentName;
import android.media.session.MediaSession;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Layout;

import java.io.IOException;
import java.io.Serializable;
import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;
import java.util.regex.Pattern;
import kotlin.jvm.JvmClassMappingKt;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonNull;

/**
 * Subclasses choose the type byte at construction and supply getPrevious, getNext, getLabel and
 * getValue2; the final interface methods below are built only on those.
 */
public abstract class TaggedValue implements t48 {
   /**
    * Set once in the constructor and read by toString, where only 4 and 11 have special output.
    */
   public final byte type;

   public TaggedValue(byte type) {
      this.type = type;
   }

   /**
    * The varargs array goes to Objects.hash, which hashes the elements in order, so the same
    * values in a different order usually give a different hash; no arguments gives 1.
    */
   public static int hashValues(Object... values) {
      return Objects.hash(values);
   }

   /**
    * NaN counts as near zero; the bound is exclusive, so 0.49 gives true while 0.5 and -0.5 give
    * false.
    */
   public static final boolean isNearZero(float value) {
      return Float.isNaN(value) || Math.abs(value) < 0.5F;
   }

   /**
    * The static flag s69.a picks the strategy: compare the s fields of both k12 casts with nu7.x,
    * or run a type check through fd5.t.l with a fresh ak9. Both paths cast without checking, so a
    * value of another concrete class throws ClassCastException.
    */
   public static final boolean isEquivalent(eo4 a, eo4 b) {
      Objects.requireNonNull(a);
      Objects.requireNonNull(b);
      if (s69.a) {
         return nu7.x(((k12)a).s, ((k12)b).s);
      } else {
         oc0 context = oc0.N;
         ak9 kotlinTypeChecker = new ak9(false, false, false, context, y4.f, z4.q);
         u2 left = (u2)a;
         u2 right = (u2)b;
         // Identical references short-circuit to true before the checker is invoked.
         return left == right || fd5.t.l(kotlinTypeChecker, context, left, right);
      }
   }

   /**
    * The first match wins: a v07 kind gives POLY_OBJ, x19.d gives LIST and x19.e gives MAP after
    * its key is checked; every other kind falls back to OBJ.
    */
   public static final d25 getDescriptorKind(Json json, ShortNamedDescriptor buffer) {
      Objects.requireNonNull(buffer);
      rs7 desc = buffer.s();
      if (desc instanceof v07) {
         return d25.POLY_OBJ;
      } else if (Intrinsics.areEqual(desc, x19.d)) {
         return d25.LIST;
      } else if (Intrinsics.areEqual(desc, x19.e)) {
         // The key is element 0 of the map descriptor, unwrapped first so that a wrapper around a
         // valid key kind is judged by what it wraps.
         ShortNamedDescriptor keyDesc = unwrapInline(buffer.i(0), json.b);
         rs7 keyDescriptor = keyDesc.s();
         // A key passes only when its kind is an e57 instance or equals h78.d; any other key kind
         // makes the call throw vi4 instead of returning.
         if (!(keyDescriptor instanceof e57) && !Intrinsics.areEqual(keyDescriptor, h78.d)) {
            String message = "Value of type '" + keyDesc.a()
               + "' can't be used in JSON as a key in the map. It should have either primitive or enum kind, but its kind is '"
               + keyDesc.s() + "'";
            keyDesc.a();
            // A newline and the builder hint are appended unless k19.Q on the hint text returns
            // true, in which case nothing is added.
            String fullMessage = message.concat(k19.Q("Use 'allowStructuredMapKeys = true' in 'Json {}' builder to convert such maps to [key1, value1, key2, value2,...] arrays.")
               ? ""
               : "\nUse 'allowStructuredMapKeys = true' in 'Json {}' builder to convert such maps to [key1, value1, key2, value2,...] arrays.");
            throw new vi4(fullMessage, null);
         } else {
            return d25.MAP;
         }
      } else {
         return d25.OBJ;
      }
   }

   /**
    * The input is cut at the first ',', '/', ';' or '|', and only that first piece is used. After
    * k19.t0 and toString, an empty piece gives null. The piece is then looked up with
    * CountryCodes2.getCodeForKey, and the result is returned only if it has exactly two characters
    * in 'A'..'Z'. A null input, an empty piece or a failed lookup each give null.
    */
   public static String parseCountryCode(String raw) {
      if (raw != null) {
         String firstPart = (String)CollectionsKt.firstOrNull(k19.f0(raw, new char[]{',', '/', ';', '|'}, 6));
         if (firstPart != null) {
            String trimmed = k19.t0(firstPart).toString();
            if (trimmed != null) {
               if (trimmed.length() <= 0) {
                  trimmed = null;
               }

               if (trimmed != null) {
                  Set codeMapping = StreamTypeDetector.VIDEO_EXTENSIONS;
                  String code = CountryCodes2.getCodeForKey(trimmed);
                  if (code != null && code.length() == 2) {
                     // only two upper-case ASCII letters are accepted
                     for (int i = 0; i < code.length(); i++) {
                        char c = code.charAt(i);
                        // '[' is the character right after 'Z', so this rejects anything outside
                        // 'A'..'Z'; for example "G1" fails on '1'.
                        if ('A' > c || c >= '[') {
                           return null;
                        }
                     }

                     return code;
                  }
               }
            }
         }
      }

      return null;
   }

   /**
    * The checks run in a fixed order. Every Java enum is Serializable, so the Enum test must come
    * before the Serializable test for enums to reach n36. A class that is both Parcelable and
    * Serializable gets o36. If no test matches, tm9.r is returned, never null.
    */
   public static final q36 serializerFor(ShortNamedDescriptor buffer) {
      Objects.requireNonNull(buffer);
      Class clazz = loadClass(buffer);
      q36 serializer;
      if (Parcelable.class.isAssignableFrom(clazz)) {
         serializer = new o36(clazz);
      } else if (Enum.class.isAssignableFrom(clazz)) {
         serializer = new n36(clazz);
      } else {
         serializer = Serializable.class.isAssignableFrom(clazz) ? new p36(clazz) : null;
      }

      return serializer == null ? tm9.r : serializer;
   }

   public static final y84 createCollectionSerializer(ShortNamedDescriptor buffer) {
      Objects.requireNonNull(buffer);
      // Only element 0 of the descriptor is used, so its class must load through loadClass.
      return new y84(loadClass(buffer.i(0)));
   }

   public static final q36 createEnumSerializer(ShortNamedDescriptor buffer) {
      Objects.requireNonNull(buffer);
      Class clazz = loadClass(buffer);
      // Any non-enum class gets the shared fallback tm9.r rather than an error.
      return Enum.class.isAssignableFrom(clazz) ? new z84(clazz) : tm9.r;
   }

   /**
    * L.g packs two floats into one long, one in the high 32 bits and one in the low 32. When
    * alignment is set, lookupScope.a picks a half (1 for high, 2 for low), and that float is moved
    * into the high half for Horizontal or the low half otherwise; the other half becomes zero. Any
    * other scope value keeps the whole of L.g. The result is then combined with
    * getSizeForDimension through a96.d. It is forced to 0 when IndexLookup is false and L.i is
    * set.
    */
   public static final long getAdjustedSize(e54 L, qd6 alignment, c54 lookupScope, boolean IndexLookup) {
      long var4 = L.g;
      float var10 = Float.NaN;
      label32:
      if (alignment != null) {
         int var8 = lookupScope.a;
         if (var8 != 1) {
            if (var8 != 2) {
               // Leaving the labelled block skips the projection, so an unknown scope keeps both
               // halves of L.g.
               break label32;
            }

            var10 = Float.intBitsToFloat((int)(L.g & 4294967295L));
         } else {
            var10 = Float.intBitsToFloat((int)(L.g >> 32));
         }

         if (alignment == qd6.Horizontal) {
            var4 = (long)Float.floatToRawIntBits(var10) << 32;
         } else {
            var4 = (long)Float.floatToRawIntBits(var10) & 4294967295L;
         }
      }

      var4 = a96.d(getSizeForDimension(L, alignment, lookupScope), var4);
      if (!IndexLookup && L.i) {
         var4 = 0L;
      }

      return var4;
   }

   /**
    * Returns the pair (spec.y, spec.z) only when both are set and filter.a and filter.b are h42
    * values whose a fields equal y and z; every other case returns (spec.r, spec.s).
    */
   public static final xn8 mergeRanges(j27 spec, xn8 filter) {
      Objects.requireNonNull(filter);
      Integer outerConstraints = spec.y;
      Integer parsedInteger = spec.z;
      if (outerConstraints != null && parsedInteger != null) {
         j42 result = filter.a;
         h42 fix = result instanceof h42 ? (h42)result : null;
         Integer matchedIndex = fix != null ? fix.a : null;
         result = filter.b;
         fix = result instanceof h42 ? (h42)result : null;
         Integer searchedIndex = fix != null ? fix.a : null;
         // The Integer is unboxed to int before comparing, so this is a value comparison, not a
         // reference check.
         if (matchedIndex != null && matchedIndex == (int)outerConstraints) {
            if (searchedIndex != null && searchedIndex == (int)parsedInteger) {
               return et7.a(outerConstraints, parsedInteger);
            }
         }

         return et7.a(spec.r, spec.s);
      } else {
         return et7.a(spec.r, spec.s);
      }
   }

   /**
    * The same half-selection as in getAdjustedSize, applied to L.c. A null alignment or an unknown
    * scope returns L.c unchanged. For example, scope 2 with Horizontal moves the low float of L.c
    * into the high half and zeroes the low half.
    */
   public static final long getSizeForDimension(e54 L, qd6 alignment, c54 lookupScope) {
      if (alignment == null) {
         return L.c;
      } else {
         int var5 = lookupScope.a;
         float lineScoreValue = Float.NaN;
         if (var5 != 1) {
            if (var5 != 2) {
               return L.c;
            }

            lineScoreValue = Float.intBitsToFloat((int)(L.c & 4294967295L));
         } else {
            lineScoreValue = Float.intBitsToFloat((int)(L.c >> 32));
         }

         if (alignment == qd6.Horizontal) {
            return (long)Float.floatToRawIntBits(lineScoreValue) << 32;
         } else {
            return (long)Float.floatToRawIntBits(lineScoreValue) & 4294967295L;
         }
      }
   }

   public static void addAnnotation(js4 visitor, Annotation annotation) {
      Class annotationType = JvmClassMappingKt.getJavaClass(JvmClassMappingKt.getAnnotationClass(annotation));
      hs4 annotationVisitor = visitor.L(rg7.a(annotationType), new qg7(annotation));
      // A null visitor means the caller declined this annotation, so its elements are not walked.
      if (annotationVisitor != null) {
         visitAnnotation(annotationVisitor, annotation, annotationType);
      }
   }

   /**
    * Each declared method of the annotation type is one element; its value is fetched by invoking
    * it on the instance. The value is then sent to one visitor callback according to its runtime
    * class: Class, a class listed in ci7.a, an enum, a nested annotation or an array. Anything
    * else throws. visitor.a() is called once, after every element.
    */
   public static void visitAnnotation(hs4 visitor, Annotation annotation, Class annotationClass) {
      try {
         Method[] methods = annotationClass.getDeclaredMethods();
         Objects.requireNonNull(methods);

         for (Method m : methods) {
            Object value;
            try {
               value = m.invoke(annotation);
               Objects.requireNonNull(value);
            } catch (IllegalAccessException e) {
               // An element that cannot be accessed is skipped, and the walk goes on with the next
               // one.
               continue;
            }

            Name name = Name.identifier(m.getName());
            Class valueClass = value.getClass();
            if (valueClass.equals(Class.class)) {
               visitor.h(name, toClassDescriptor((Class)value));
            } else if (ci7.a.contains(valueClass)) {
               visitor.e(name, value);
            } else {
               List classIds = rg7.a;
               if (Enum.class.isAssignableFrom(valueClass)) {
                  Class enclosingClass = valueClass;
                  // An enum constant with its own body is an anonymous subclass whose isEnum() is
                  // false, so its enclosing class is used to name the declared enum.
                  if (!valueClass.isEnum()) {
                     enclosingClass = valueClass.getEnclosingClass();
                  }

                  Objects.requireNonNull(enclosingClass);
                  visitor.j(name, rg7.a(enclosingClass), Name.identifier(((Enum)value).name()));
               } else if (Annotation.class.isAssignableFrom(valueClass)) {
                  // A runtime annotation instance is a proxy, so the annotation type is taken from
                  // the interfaces it implements, not from its own class.
                  Class[] interfaces = valueClass.getInterfaces();
                  Objects.requireNonNull(interfaces);
                  Class annotationInterface = (Class)wv.J0(interfaces);
                  Objects.requireNonNull(annotationInterface);
                  hs4 nestedVisitor = visitor.k(rg7.a(annotationInterface), name);
                  if (nestedVisitor != null) {
                     visitAnnotation(nestedVisitor, (Annotation)value, annotationInterface);
                  }
               } else {
                  if (!valueClass.isArray()) {
                     // Any value that is not a Class, a listed class, an enum, an annotation or an
                     // array ends the walk here; the outer catch rethrows this exception.
                     throw new UnsupportedOperationException("Unsupported annotation argument value (" + valueClass + "): " + value);
                  }

                  is4 arrayVisitor = visitor.i(name);
                  if (arrayVisitor != null) {
                     Class componentType = valueClass.getComponentType();
                     if (componentType.isEnum()) {
                        c31 enumClassId = rg7.a(componentType);
                        // All enum elements share one class id, computed once from the component
                        // type.
                        for (Object element : (Object[])value) {
                           Objects.requireNonNull(element);
                           arrayVisitor.f(enumClassId, Name.identifier(((Enum)element).name()));
                        }
                     } else if (componentType.equals(Class.class)) {
                        for (Object element : (Object[])value) {
                           Objects.requireNonNull(element);
                           arrayVisitor.m(toClassDescriptor((Class)element));
                        }
                     } else if (Annotation.class.isAssignableFrom(componentType)) {
                        for (Object element : (Object[])value) {
                           // Each annotation element asks for its own visitor; a null visitor
                           // skips that element only.
                           hs4 annotationVisitor = arrayVisitor.b(rg7.a(componentType));
                           if (annotationVisitor != null) {
                              Objects.requireNonNull(element);
                              visitAnnotation(annotationVisitor, (Annotation)element, componentType);
                           }
                        }
                     } else {
                        for (Object element : (Object[])value) {
                           arrayVisitor.d(element);
                        }
                     }

                     // The array visitor is closed only after all its elements have been reported.
                     arrayVisitor.a();
                  }
               }
            }
         }

         visitor.a();
      } catch (Throwable thrown) {
         // Every throwable, including checked reflection exceptions, goes out unwrapped through
         // the unchecked rethrow.
         throw rethrowUnchecked(thrown);
      }
   }

   /**
    * Like putNumber, a null value is mapped to JsonNull.INSTANCE rather than wrapped in cj4.
    */
   public static final void putBoolean(e21 builder, String key, Boolean value) {
      int jsonMarker = ri4.a;
      builder.e(key, value == null ? JsonNull.INSTANCE : new cj4(value, false));
   }

   public static final void putNumber(e21 builder, String key, Number value) {
      Objects.requireNonNull(builder);
      int jsonMarker = ri4.a;
      builder.e(key, value == null ? JsonNull.INSTANCE : new cj4(value, false));
   }

   public static final void putString(e21 builder, String key, String value) {
      Objects.requireNonNull(builder);
      // Null handling for strings is left to ri4.a, unlike the two helpers above, which map null
      // to JsonNull themselves.
      builder.e(key, ri4.a(value));
   }

   /**
    * This follows the FLAC frame header's block-size code table. Code 1 gives 192; codes 2–5 give
    * 576, 1152, 2304 and 4608; codes 8–15 give 256 doubled each step, up to 32768 (code 10 gives
    * 1024). Codes 6 and 7 take the size minus one from an extra field read from reader. Code 0 and
    * any other value give -1, which callers treat as invalid.
    */
   public static int getBlockSize(int code, pj6 reader) {
      switch (code) {
         case 1: {
            return 192;
         }
         case 2:
         case 3:
         case 4:
         case 5: {
            return 576 << (code - 2);
         }
         case 6: {
            return reader.A() + 1;
         }
         case 7: {
            return reader.H() + 1;
         }
         case 8:
         case 9:
         case 10:
         case 11:
         case 12:
         case 13:
         case 14:
         case 15: {
            return 256 << (code - 8);
         }
         default: {
            return -1;
         }
      }
   }

   /**
    * Pairs are read by index through source.e and source.h into one reused batch of 999 entries.
    * The consumer is called each time the batch fills and once more for a partial remainder. For
    * example, 2000 entries give calls with 999, 999 and 2 entries, and an empty source gives no
    * call. Because the batch is cleared after each call, the consumer must not keep a reference to
    * it.
    */
   public static final void copyInBatches(rv source, Invokable consumer) {
      dm8 batch = new rv(999);
      int size = source.t;
      int batchSize = 0;

      for(int i = 0; i < size; ++i) {
         batch.put(source.e(i), source.h(i));
         ++batchSize;
         if (batchSize == 999) {
            consumer.invoke(batch);
            batch.clear();
            batchSize = 0;
         }
      }

      if (batchSize > 0) {
         consumer.invoke(batch);
      }

   }

   /**
    * displayName falls back to name for the track label. A pinned row gets a bare
    * TabSelectionResult, while other rows go through GenreTagFactory.createItem. When the request
    * matches the qualifier, the episode comes from fallbackId and the index from sync.foldIndex;
    * otherwise the index is sourceIndex. Without isNotNull, the group index reverts to the row's
    * own and the tab key becomes empty.
    */
   public static SeriesRecord buildSeriesInfo(SeriesRow record, ItemState sync, boolean target, String externalID) {
      Integer effectiveEpisode = record.sourceId;
      boolean pinned = record.pinned;
      Objects.requireNonNull(sync);
      String trackLabel = record.displayName;
      if (trackLabel == null) {
         trackLabel = record.name;
      }

      MediaKind kind = MediaKind.SERIES;
      TypeEnhancementInfo request2 = MediaUtil.buildRequest(kind, record.groupKey, record.groupIndex, record.title, record.sourceId, record.sourceIndex, record.fallbackId, externalID);
      MediaGroup group = (MediaGroup)request2.target;
      String displayName = (String)request2.qualifierName;
      TabSelectionResult newItem;
      if (pinned) {
         newItem = new TabSelectionResult(displayName, group);
      } else {
         Set restrictedTags = GenreTagFactory.restrictedTags;
         newItem = GenreTagFactory.createItem((String)request2.qualifierName, group, kind, record.category, (Integer)null, trackLabel, (Defaults2)request2.kind);
      }

      String tabKey = newItem.tabKey;
      String externalId = record.title;
      // The title is replaced by the tab key only for unpinned rows, when target is false and the
      // title equals the qualifier name or the request is flexible.
      if (!pinned) {
         Objects.requireNonNull(externalId);
         Objects.requireNonNull(tabKey);
         if (!target && (externalId.equals(displayName) || request2.isFlexible)) {
            externalId = tabKey;
         }
      }

      int index;
      if (request2.matchesQualifier(newItem, effectiveEpisode)) {
         effectiveEpisode = record.fallbackId;
         index = sync.foldIndex;
      } else {
         index = record.sourceIndex;
      }

      int groupIndex;
      if (request2.isNotNull) {
         groupIndex = newItem.weakness.index;
      } else {
         groupIndex = record.groupIndex;
         tabKey = "";
      }

      return new SeriesRecord(record.id, effectiveEpisode, index, trackLabel, externalId, tabKey, groupIndex);
   }

   public static void setMediaButtonReceiver(bj5 bj, ComponentName mbr) {
      try {
         MediaSession mediaSession = ((vi5)bj.r).a;
         Objects.requireNonNull(mediaSession);
         mediaSession.setMediaButtonBroadcastReceiver(mbr);
      } catch (IllegalArgumentException e) {
         if (!Build.MANUFACTURER.equals("motorola")) {
            throw e;
         } else {
            s95.d("MediaSessionLegacyStub", "caught IllegalArgumentException on a motorola device when attempting to set the media button broadcast receiver. See https://github.com/androidx/media/issues/1730 for details.", e);
         }
      }

   }

   // Expects an 'ftyp' box with the 'heic' brand first; if requested, then scans the following boxes for 'mpvd'.
   public static boolean hasMoovAtom(eu1 extractorInput, boolean acceptCompressed) throws IOException {
      // Sixteen bytes fit the largest header read here: a 32-bit size, a type and a 64-bit
      // extended size.
      pj6 scratch = new pj6(16);
      boolean firstIteration = true;

      while(true) {
         scratch.K(8);
         if (!extractorInput.e(scratch.a, 0, 8, true)) {
            return false;
         }

         // The box header is a 32-bit size followed by a 32-bit type.
         long atomSize = scratch.C();
         int atomType = scratch.m();
         int headerSize;
         // As in ISO base media boxes, a size of 1 means a 64-bit size follows, which makes the
         // header 16 bytes.
         if (atomSize == 1L) {
            if (!extractorInput.e(scratch.a, 8, 8, true)) {
               return false;
            }

            scratch.M(16);
            atomSize = scratch.G();
            headerSize = 16;
         } else {
            headerSize = 8;
         }

         // A size smaller than its header, including 0, is treated as a failed match.
         if (atomSize < (long)headerSize) {
            return false;
         }

         int payloadSize = (int)(atomSize - (long)headerSize);
         if (firstIteration) {
            // The first box must be the expected type, with at least 8 payload bytes to hold the
            // brand field that is read next.
            if (atomType != 1718909296 || payloadSize < 8) {
               return false;
            }

            scratch.K(4);
            extractorInput.e(scratch.a, 0, 4, false);
            if (scratch.m() != 1751476579) {
               return false;
            }

            // Without acceptCompressed, the brand match alone returns true. Otherwise the rest of
            // the first box is skipped (its payload minus the 4 brand bytes already read) and
            // scanning continues.
            if (acceptCompressed) {
               payloadSize -= 4;
               extractorInput.d(payloadSize, false);
               firstIteration = false;
               continue;
            }
         } else if (atomType != 1836086884) {
            if (payloadSize != 0) {
               extractorInput.d(payloadSize, false);
            }

            continue;
         }

         return true;
      }
   }

   /**
    * Same flow as buildSeriesInfo, but there is no pinned branch and the sort index comes from
    * sortIndex or, when null, defaultSortIndex.
    */
   public static FilmRecord buildFilmInfo(FilmRow record, ItemState sync, boolean target, String externalID) {
      Integer foldIndex = record.sourceId;
      Objects.requireNonNull(sync);
      String trackLabel = record.displayName;
      String var10 = trackLabel == null ? record.name : trackLabel;
      Integer sortIndex = record.sortIndex;
      Integer var9 = sortIndex == null ? record.defaultSortIndex : sortIndex;
      MediaKind kind = MediaKind.FILM;
      TypeEnhancementInfo request2 = MediaUtil.buildRequest(kind, record.groupKey, record.groupIndex, record.title, record.sourceId, record.sourceIndex, record.fallbackId, externalID);
      Set restrictedTags = GenreTagFactory.restrictedTags;
      TabSelectionResult newFilm = GenreTagFactory.createItem((String)request2.qualifierName, (MediaGroup)request2.target, kind, record.category, var9, var10, (Defaults2)request2.kind);
      String targetGenre = newFilm.tabKey;
      String externalId = record.title;
      Objects.requireNonNull(externalId);
      Objects.requireNonNull(targetGenre);
      String filmKey = !target && (externalId.equals((String)request2.qualifierName) || request2.isFlexible) ? targetGenre : externalId;
      int index;
      if (request2.matchesQualifier(newFilm, foldIndex)) {
         foldIndex = record.fallbackId;
         index = sync.foldIndex;
      } else {
         index = record.sourceIndex;
      }

      int groupIndex;
      if (request2.isNotNull) {
         groupIndex = newFilm.weakness.index;
      } else {
         groupIndex = record.groupIndex;
         targetGenre = "";
      }

      return new FilmRecord(record.id, foldIndex, index, var10, filmKey, targetGenre, groupIndex);
   }

   /**
    * The predicate is applied to each entry's title. The first scan stops at the first match, and
    * only then is a new list built from the non-matching entries, so the predicate runs again on
    * every entry. For example, titles [a, b, c] with only b matching return a new [a, c]. An empty
    * list or one with no match returns the same instance, not a copy.
    */
   public static final List filterOut(ArrayList list, Invokable predicate) {
      Objects.requireNonNull(predicate);
      if (!list.isEmpty()) {
         for (ProgrammeEntity it : (ArrayList<ProgrammeEntity>)list) {
            if ((Boolean)predicate.invoke(it.title)) {
               ArrayList filtered = new ArrayList<>();
               for (Object element : list) {
                  if (!(Boolean)predicate.invoke(((ProgrammeEntity)element).title)) {
                     filtered.add(element);
                  }
               }

               return filtered;
            }
         }
      }

      return list;
   }

   public static void writeParcelable(Parcel dest, Parcelable p) {
      if (p != null) {
         // The int presence marker comes first, so the reader must read it before deciding whether
         // an object follows.
         dest.writeInt(1);
         p.writeToParcel(dest, 0);
      } else {
         dest.writeInt(0);
      }

   }

   public static final cb1 create(xa1 engineFactory, fx9 block) {
      return new cb1(engineFactory, block);
   }

   public static final int packFlags(boolean isDefault, boolean faceIsDominant, boolean isExpandedChannel) {
      // The bits are 0 for isDefault, 1 for faceIsDominant and 2 for isExpandedChannel; for
      // example (true, false, true) gives 5.
      return (isDefault ? 1 : 0) | (faceIsDominant ? 1 : 0) << 1 | (isExpandedChannel ? 1 : 0) << 2;
   }

   /**
    * Each code expands into LanguageAliases.lookupLanguageList(code). Duplicates across codes
    * collapse, and the result keeps the order in which HashSet iteration produced them, which is
    * not specified.
    */
   public static LinkedHashSet toLinkedSet(HashSet set) {
      Objects.requireNonNull(set);
      LinkedHashSet result = new LinkedHashSet();
      Iterator expandedCodes = set.iterator();

      while(expandedCodes.hasNext()) {
         String code = (String)expandedCodes.next();
         CollectionsKt.addAll(result, LanguageAliases.lookupLanguageList(code));
      }

      return result;
   }

   /**
    * Counts runs of five or more equal values along each row (horizontal) or each column; a run of
    * length n adds n - 2. A run of 7 adds 5, while runs of 4 or less add nothing. matrix.s is the
    * length of the line being scanned and matrix.t the number of lines, swapped for columns.
    */
   public static int computePenalty(e matrix, boolean isHorizontal) {
      int numCompare1 = matrix.s;
      int numCompare2 = matrix.t;
      if (!isHorizontal) {
         int tmp = numCompare1;
         numCompare1 = numCompare2;
         numCompare2 = tmp;
      }

      byte[][] array = (byte[][])matrix.u;
      int penalty = 0;

      for(int i = 0; i < numCompare2; ++i) {
         // The starting color -1 with count 0 means the first cell always starts a run of length
         // 1, whatever its value.
         byte color = -1;
         int lastCharCount = 0;

         for(int j = 0; j < numCompare1; ++j) {
            byte value = isHorizontal ? array[i][j] : array[j][i];
            if (value == color) {
               ++lastCharCount;
            } else {
               if (lastCharCount >= 5) {
                  penalty += lastCharCount - 2;
               }

               lastCharCount = 1;
               color = value;
            }
         }

         // A run that reaches the end of a line never meets a change of value, so it is scored
         // here.
         if (lastCharCount >= 5) {
            penalty += lastCharCount - 2;
         }
      }

      return penalty;
   }

   /**
    * digit holds sorted entries, each ending with a newline byte (10). The search looks for the
    * entry equal to the labels rankContinuation[rank..] joined by '.', and returns that line
    * decoded with u11.a, or null if none matches. Bytes are compared as unsigned values. Each line
    * must be non-empty and end with a newline, because both scans depend on finding that byte.
    */
   public static String binarySearchSuffix(gf0 digit, gf0[] rankContinuation, int rank) {
      int n = digit.c();
      int min = 0;
      int max = n;

      while(min < max) {
         int mid;
         // The midpoint is moved back to just after the previous newline, so every comparison
         // starts at the beginning of a line.
         for (mid = (min + max) / 2; mid > -1 && digit.h(mid) != 10; --mid) {
         }

         int lineStart = mid + 1;
         int length = 1;
         int lineEnd;
         while (true) {
            lineEnd = lineStart + length;
            if (digit.h(lineEnd) == 10) {
               break;
            }

            ++length;
         }

         int len = lineEnd - lineStart;
         int effectiveRank = rank;
         boolean expectDot = false;
         int index = 0;
         int bytePosition = 0;
         int res;
         while (true) {
            int rankByte;
            // After the last byte of one label, the next byte compared is '.'. index is set to -1
            // so that its increment lands on byte 0 of the next label.
            if (expectDot) {
               // labels are joined by '.'
               rankByte = 46;
               expectDot = false;
            } else {
               byte labelByte = rankContinuation[effectiveRank].h(index);
               byte[] table = hwa.a;
               rankByte = labelByte & 255;
            }

            byte lineByte = digit.h(lineStart + bytePosition);
            byte[] table = hwa.a;
            res = rankByte - (lineByte & 255);
            if (res != 0) {
               break;
            }

            ++bytePosition;
            ++index;
            if (bytePosition == len) {
               break;
            }

            if (rankContinuation[effectiveRank].c() != index) {
               continue;
            }

            // The last label is exhausted before the line ends, so comparison stops here; the
            // length check below decides the order.
            if (effectiveRank == rankContinuation.length - 1) {
               break;
            }

            ++effectiveRank;
            index = -1;
            expectDot = true;
         }

         if (res >= 0) {
            if (res > 0) {
               min = lineEnd + 1;
               continue;
            }

            // All compared bytes were equal, so the remaining lengths decide. A longer target
            // moves the search past this line, an equal length is a hit and a shorter one moves it
            // before. For example, labels ["co", "uk"] against the line "co.uk" leave 0 and 0,
            // which returns the line.
            int lineRemaining = len - bytePosition;
            int labelRemaining = rankContinuation[effectiveRank].c() - index;
            for (int i = effectiveRank + 1; i < rankContinuation.length; ++i) {
               labelRemaining += rankContinuation[i].c();
            }

            if (labelRemaining >= lineRemaining) {
               if (labelRemaining <= lineRemaining) {
                  return digit.n(lineStart, len + lineStart).m(u11.a);
               }

               min = lineEnd + 1;
               continue;
            }
         }

         max = mid;
      }

      return null;
   }

   /**
    * While descriptor.h() is true, the call descends to element 0. A descriptor whose kind equals
    * g78.d is first passed to zm4.K and then returned as it is.
    */
   public static final ShortNamedDescriptor unwrapInline(ShortNamedDescriptor descriptor, rf7 module) {
      Objects.requireNonNull(descriptor);
      Objects.requireNonNull(module);
      if (Intrinsics.areEqual(descriptor.s(), g78.d)) {
         zm4.K(descriptor);
         return descriptor;
      } else {
         return descriptor.h() ? unwrapInline(descriptor.i(0), module) : descriptor;
      }
   }

   /**
    * This and isAnchoredEnd cover the two mixed combinations of h and d; when h equals d, both
    * return false.
    */
   public static final boolean isAnchoredStart(e54 change) {
      return !change.h && change.d;
   }

   public static final boolean isAnchoredEnd(e54 change) {
      return change.h && !change.d;
   }

   /**
    * The frame header is checked field by field against the stream info, with any mismatch
    * returning false. On success, outBytesRead.a holds the frame's first sample number, and the
    * read position in data has moved past the header. The read starts at data.b and takes the bits
    * above the low 16 as the sync code with the blocking bit. The low 16 bits hold the block size,
    * sample rate, channel and sample-size codes, plus a reserved bit.
    */
   public static boolean readFlacFrame(pj6 data, tw2 flacStreamInfo, int syncCode, rw2 outBytesRead) {
      int frameStartPosition = data.b;
      long tempLong = data.C();
      long sampleInfo = tempLong >>> 16;
      if (sampleInfo == (long)syncCode) {
         boolean isBlockSizeVariable = (sampleInfo & 1L) == 1L;
         int blockSizeKey = (int)(tempLong >> 12 & 15L);
         int sampleRateKey = (int)(tempLong >> 8 & 15L);
         int channelAssignmentKey = (int)(tempLong >> 4 & 15L);
         int bitsPerSampleKey = (int)(tempLong >> 1 & 7L);
         boolean reservedBit = (tempLong & 1L) == 1L;
         // Channel codes 0–7 encode the channel count minus one; codes 8–10 are stereo modes that
         // need exactly 2 channels, and higher codes fail.
         boolean channelsMatch = channelAssignmentKey <= 7
            ? channelAssignmentKey == flacStreamInfo.g - 1
            : channelAssignmentKey <= 10 && flacStreamInfo.g == 2;
         // A sample-size code of 0 defers to the stream info; any other code must equal
         // flacStreamInfo.i. The reserved bit must be clear.
         if (channelsMatch && (bitsPerSampleKey == 0 || bitsPerSampleKey == flacStreamInfo.i) && !reservedBit) {
            long frameFirstSampleNumber;
            try {
               frameFirstSampleNumber = data.I();
            } catch (NumberFormatException e) {
               return false;
            }

            // With fixed block size, the coded number is a frame index, so it is scaled by
            // flacStreamInfo.b; frame 3 with 4096 gives sample 12288.
            if (!isBlockSizeVariable) {
               frameFirstSampleNumber *= (long)flacStreamInfo.b;
            }

            long totalSamples = flacStreamInfo.j;
            // A total of 0 means unknown, so any start sample is accepted.
            if (totalSamples == 0L || frameFirstSampleNumber <= totalSamples) {
               outBytesRead.a = frameFirstSampleNumber;
               int blockSizeHint = getBlockSize(blockSizeKey, data);
               long totalSampleCount = flacStreamInfo.j;
               boolean isLastFrame = totalSampleCount == 0L || frameFirstSampleNumber + (long)blockSizeHint >= totalSampleCount;
               // Only the last frame may be smaller than the minimum block size, flacStreamInfo.a;
               // no frame may exceed the maximum, flacStreamInfo.b.
               if (blockSizeHint != -1 && (isLastFrame || blockSizeHint >= flacStreamInfo.a) && blockSizeHint <= flacStreamInfo.b) {
                  int sampleRate = flacStreamInfo.e;
                  // Code 0 uses the stream info. Codes 1–11 must equal the stored code f. Code 12
                  // reads a value scaled by 1000, code 13 the rate itself, code 14 a value scaled
                  // by 10, and code 15 fails.
                  if (sampleRateKey != 0) {
                     if (sampleRateKey <= 11) {
                        if (sampleRateKey != flacStreamInfo.f) {
                           return false;
                        }
                     } else if (sampleRateKey == 12) {
                        if (data.A() * 1000 != sampleRate) {
                           return false;
                        }
                     } else {
                        if (sampleRateKey > 14) {
                           return false;
                        }

                        int sampleRateHint = data.H();
                        if ((sampleRateKey == 14 ? sampleRateHint * 10 : sampleRateHint) != sampleRate) {
                           return false;
                        }
                     }
                  }

                  int expectedCrc = data.A();
                  int crcOffset = data.b;
                  byte[] frameData = data.a;
                  int crcEnd = crcOffset - 1;
                  int crc = 0;

                  // The CRC-8 covers everything from the frame start up to, but not including, the
                  // CRC byte just read, using the table ps9.l.
                  for(int bytesRead = frameStartPosition; bytesRead < crcEnd; ++bytesRead) {
                     crc = ps9.l[crc ^ frameData[bytesRead] & 255];
                  }

                  String utilMarker = ps9.a;
                  if (expectedCrc == crc) {
                     // If bytes remain, the first subframe header is checked: its top bit must be
                     // 0, and reserved types are rejected with a log entry.
                     if (data.a() != 0) {
                        int subframeHeader = data.j();
                        if ((subframeHeader & 128) != 0) {
                           return false;
                        }

                        int subframeType = (subframeHeader & 126) >> 1;
                        if (subframeType >= 2 && subframeType <= 7 || subframeType >= 13 && subframeType <= 31) {
                           s95.e("FlacFrameReader", "Ignoring frame where first subframe has a reserved type: " + subframeType);
                           return false;
                        }
                     }

                     return true;
                  }
               }
            }
         }
      }

      return false;
   }

   /**
    * Array dimensions are counted by stripping component types. void maps to the class id taken
    * from mw8.d. For a primitive array, the outermost dimension goes into the primitive array
    * type, so int[][] becomes the int-array id with dim 1. Other classes take their id from rg7.a,
    * replaced by the ah4.g mapping when one exists.
    */
   public static f31 toClassDescriptor(Class type) {
      Class clazz = type;
      int dim = 0;

      while(clazz.isArray()) {
         ++dim;
         clazz = clazz.getComponentType();
         Objects.requireNonNull(clazz);
      }

      if (clazz.isPrimitive()) {
         if (clazz.equals(Void.TYPE)) {
            i43 unitName = mw8.d.i();
            i43 packageName = unitName.b();
            Name shortName = unitName.a.g();
            c31 classId = new c31(packageName, shortName);
            return new f31(classId, dim);
         }

         i57 primitiveType = gl4.b(clazz.getName()).c();
         Objects.requireNonNull(primitiveType);
         if (dim > 0) {
            i43 arrayTypeName = (i43)primitiveType.u.getValue();
            Objects.requireNonNull(arrayTypeName);
            i43 packageName = arrayTypeName.b();
            Name shortName = arrayTypeName.a.g();
            c31 classId = new c31(packageName, shortName);
            --dim;
            return new f31(classId, dim);
         }

         i43 typeName = (i43)primitiveType.t.getValue();
         Objects.requireNonNull(typeName);
         i43 packageName = typeName.b();
         Name shortName = typeName.a.g();
         c31 classId = new c31(packageName, shortName);
         return new f31(classId, dim);
      } else {
         c31 classId = rg7.a(clazz);
         String mappingMarker = ah4.a;
         c31 mapped = ah4.g(classId.a());
         c31 result = mapped != null ? mapped : classId;
         return new f31(result, dim);
      }
   }

   public static boolean equalsNullable(Object a, Object b) {
      // Two nulls are equal, while null against any non-null value is not.
      return Objects.equals(a, b);
   }

   public static final bi7 findClassInRegistry(eh7 registry, c31 classId, sn5 version) {
      Objects.requireNonNull(classId);
      Objects.requireNonNull(version);
      // The relative name goes through r19.w with '.' and '$'. The package and a '.' are put in
      // front unless classId.a.a.c() is true, and a missing entry in the registry gives null.
      String relativeClassNameStr = r19.w(classId.b.a.a, '.', '$');
      b6 binaryClass = registry.a(classId.a.a.c() ? relativeClassNameStr : classId.a + "." + relativeClassNameStr);
      return binaryClass != null ? (bi7)binaryClass.r : null;
   }

   /**
    * Only values strictly between 0 and 12000 dim, in cycles of 2400: the phase rises from 0 to 1
    * over the first 1200 and falls back over the next 1200. For example, 600 gives phase 0.5 and a
    * factor of 1 - gb4.c.b(0.5) * 0.39999998. Values outside the range return 1.
    */
   public static float getNightDimFactor(long day) {
      if (day > 0L && day < 12000L) {
         long time = day % 2400L;
         float phase = time < 1200L ? (float)time / 1200.0F : 1.0F - (float)(time - 1200L) / 1200.0F;
         return 1.0F - gb4.c.b(phase) * 0.39999998F;
      } else {
         return 1.0F;
      }
   }

   public static mb7 getDefault() {
      return mb7.d;
   }

   public static final Class loadClass(ShortNamedDescriptor buffer) {
      // The class name is taken from buffer.a() after r19.x with "?" and "".
      String className = r19.x(buffer.a(), "?", "");
      try {
         return Class.forName(className);
      } catch (ClassNotFoundException e) {
         ClassNotFoundException lastError = e;
         // retry with the last dot(s) replaced by '$' to reach nested classes
         while (k19.D(className, ".", false)) {
            Pattern pattern = Pattern.compile("(\\.+)(?!.*\\.)");
            Objects.requireNonNull(pattern);
            className = pattern.matcher(className).replaceAll("\\$");
            Objects.requireNonNull(className);
            try {
               return Class.forName(className);
            } catch (ClassNotFoundException retryError) {
               lastError = retryError;
            }
         }

         String message = OutlinedComposeSteps.n("Cannot find class with name \"", buffer.a(),
            "\". Ensure that the serialName for this argument is the default fully qualified name");
         // For a descriptor whose kind is an h78, the message gets an extra hint about keeping
         // enum classes; it is then passed to qi2.t.
         qi2.t(buffer.s() instanceof h78
            ? message.concat(".\nIf the build is minified, try annotating the Enum class with \"androidx.annotation.Keep\" to ensure the Enum is not removed.")
            : message);
         return null;
      }
   }

   public static final int getLineIndex(Layout layout, int offset, boolean inclusive) {
      if (offset <= 0) {
         return 0;
      } else if (offset >= layout.getText().length()) {
         return layout.getLineCount() - 1;
      } else {
         int line = layout.getLineForOffset(offset);
         int lineStart = layout.getLineStart(line);
         int lineEnd = layout.getLineEnd(line);
         if (lineStart != offset) {
            return lineEnd == offset && !inclusive ? line + 1 : line;
         } else {
            return inclusive ? line - 1 : line;
         }
      }
   }

   public static final mc2 getFirstCustomValue(bu call) {
      Objects.requireNonNull(call);
      // The keys are copied to a list first, and each value is looked up again through mu.a(call).
      // The first value that is an mc2 is returned; if there is none, mc2.a is returned.
      Iterator iterator = CollectionsKt.toList((Iterable)mu.a(call).c().keySet()).iterator();

      mc2 value;
      do {
         boolean hasNext = iterator.hasNext();
         value = null;
         if (!hasNext) {
            break;
         }

         qx key = (qx)iterator.next();
         sb1 attributes = mu.a(call);
         Objects.requireNonNull(key);
         Object candidate = attributes.c().get(key);
         if (candidate instanceof mc2) {
            value = (mc2)candidate;
         }
      } while(value == null);

      if (value == null) {
         return mc2.a;
      }

      return value;
   }

   public static ha2 createIfValid(gf0 source, String sha256Header) {
      String hexifiedSha256 = fwa.b(sha256Header);
      // A new ha2 is created only when fwa.b gives a non-null string that neither fwa.a.f nor
      // ha2.c.f accepts; otherwise the result is null.
      return hexifiedSha256 != null && !fwa.a.f(hexifiedSha256) && !ha2.c.f(hexifiedSha256) ? new ha2(source, sha256Header) : null;
   }

   /**
    * Implementations return -1 when there is no neighbour; the stepping methods below rely on that
    * value.
    */
   public abstract int getPrevious(int index);

   public abstract int getNext(int index);

   @Override
   public final int b(int i) {
      // The previous index is returned only when it has a previous index of its own. For example,
      // with 3 before 4 before 5, b(5) gives 4; but if 4 is first, it gives -1.
      int prevI = this.getPrevious(i);
      return prevI != -1 && this.getPrevious(prevI) != -1 ? prevI : -1;
   }

   @Override
   public final int d(int i) {
      // Mirror of b: the next index counts only when another index follows it.
      int n = this.getNext(i);
      return n != -1 && this.getNext(n) != -1 ? n : -1;
   }

   @Override
   public final int e(int i) {
      return this.getNext(i);
   }

   @Override
   public final int f(int i) {
      return this.getPrevious(i);
   }

   public abstract String getLabel();

   public abstract Object getValue2();

   @Override
   public final String toString() {
      // Type 4 prints getValue2(), type 11 prints getLabel(), and every other type uses Object's
      // default text.
      switch(this.type) {
      case 4:
         return this.getValue2().toString();
      case 11:
         return this.getLabel();
      default:
         return super.toString();
      }
   }

   /**
    * The generic cast is erased at run time, so the original throwable, checked or not, propagates
    * without wrapping. The declared return value lets callers write "throw", which tells the
    * compiler that the path ends there.
    */
   private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
