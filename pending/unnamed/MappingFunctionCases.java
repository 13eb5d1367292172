/*
 * Maps one argument to a result, with the branch chosen by the kind byte set at construction.
 * Branches build a fade brush for a draw cache, read a size-capped stream into bytes, format map
 * entries, rank stream variants by quality or return their sort keys, configure semantics
 * receivers, and test a Counted. Each branch casts its argument to the type it expects. Any
 * throwable, checked ones included, leaves unchanged through sneakyThrow.
 */
package unnamed;

import kotlin.Unit;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

/**
 * MappingFunction's kinds 2, 4, 10, 12-23 and the default, split off from it with their lines kept: each names a
 * class or member with no file yet (FadeBrushes, CreationContext, SizedSource, ValueTriple, StreamVariant,
 * SemanticsReceiver/SemanticsHelpers, Counted)
 */
public final class MappingFunctionCases implements Invokable {
    public final byte kind;

    public MappingFunctionCases(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object o) {
        try {
            byte kind = this.kind;
            // rank starts at 1 and only kind 13 changes it; 1 is the result for FHD and 1080P.
            int rank = 1;
            Unit unit = Unit.INSTANCE;
            switch (kind) {
                case 2:
                    {
                        DrawCacheScope scope = (DrawCacheScope) o;
                        // getClass here and in the later branches only forces a
                        // NullPointerException on a null argument.
                        scope.getClass();
                        float fadeHeight = Dimensions.fadeHeight;
                        float scaled = scope.getDensity() * fadeHeight;
                        // The fraction is the density-scaled fade height over the float in the low
                        // 32 bits of the packed cache size, clamped to 0..1, and it is 0 when that
                        // float is not positive; density 2, fadeHeight 8 and a low float of 64
                        // give 16/64 = 0.25.
                        FadeBrush brush = FadeBrushes.forFraction(Float.intBitsToFloat((int) (scope.cacheParams.getSize() & 0xffffffffL)) > 0.0F
                                ? MathUtils.clamp(scaled / Float.intBitsToFloat((int) (scope.cacheParams.getSize() & 0xffffffffL)), 0.0F, 1.0F) : 0.0F);
                        // The brush is wrapped in a DrawAction of kind 28 and handed to onDraw,
                        // whose result is returned.
                        return scope.onDraw(new DrawAction(brush, (byte) 28));
                    }
                case 4:
                    {
                        ((CreationContext) o).getClass();
                        // The context is only null-checked; each call returns a new DefaultState.
                        return new DefaultState();
                    }
                case 10:
                    {
                        // Reads the whole source, refusing anything larger than 4096 bytes.
                        SizedSource source = (SizedSource) o;
                        source.getClass();
                        // The declared length is checked before the stream is opened, so an
                        // oversized source fails without any reading.
                        if (source.contentLength() > 4096L) {
                            throw new SizeLimitException("size");
                        }
                        ByteArrayOutputStream stream = new ByteArrayOutputStream();
                        byte[] buffer = new byte[1024];
                        InputStream input = source.openStream();
                        try {
                            while (true) {
                                int read = input.read(buffer);
                                if (read < 0) {
                                    break;
                                }
                                // The running total is also checked for each chunk, so a stream
                                // that delivers more than its declared length still stops; a total
                                // of exactly 4096 is accepted.
                                if (stream.size() + read > 4096) {
                                    throw new SizeLimitException("size");
                                }
                                stream.write(buffer, 0, read);
                            }
                        } catch (Throwable e) {
                            // On any failure the stream and the error go to
                            // CursorUtils.closeFinally before the error propagates; on success the
                            // stream is closed directly below.
                            try {
                                throw e;
                            } finally {
                                CursorUtils.closeFinally(input, e);
                            }
                        }
                        input.close();
                        return stream.toByteArray();
                    }
                case 12:
                    {
                        Map.Entry entry = (Map.Entry) o;
                        // The key must be a Number, read as a long; key 7 with fields a, b and c
                        // gives "7:a:b:c".
                        long longValue = ((Number) entry.getKey()).longValue();
                        ValueTriple value = (ValueTriple) entry.getValue();
                        return longValue + ":" + value.first + ":" + value.second + ":" + value.third;
                    }
                case 13:
                    {
                        StreamVariant variant = (StreamVariant) o;
                        variant.getClass();
                        String quality = variant.quality;
                        String upper;
                        if (quality != null) {
                            Locale locale = Locale.ROOT;
                            // The quality is passed through CaseHelper.upper with Locale.ROOT
                            // before matching; a null quality ranks 4.
                            upper = CaseHelper.upper(locale, quality, locale);
                        } else {
                            upper = null;
                        }
                        if (upper != null) {
                            // 4K and UHD give 0, FHD and 1080P keep 1, HD and 720P give 2, SD
                            // gives 3, and anything else gives 4.
                            switch (upper) {
                                case "4K":
                                    rank = 0;
                                    break;
                                case "HD":
                                    rank = 2;
                                    break;
                                case "SD":
                                    rank = 3;
                                    break;
                                case "FHD":
                                    break;
                                case "UHD":
                                    rank = 0;
                                    break;
                                case "720P":
                                    rank = 2;
                                    break;
                                case "1080P":
                                    break;
                                default:
                                    rank = 4;
                                    break;
                            }
                        } else {
                            rank = 4;
                        }
                        return rank;
                    }
                case 14:
                    {
                        StreamVariant variant = (StreamVariant) o;
                        variant.getClass();
                        // Kinds 14 and 15 return the variant's primary and secondary sort keys as
                        // stored.
                        return variant.primarySortKey;
                    }
                case 15:
                    {
                        StreamVariant variant = (StreamVariant) o;
                        variant.getClass();
                        return variant.secondarySortKey;
                    }
                case 16:
                    {
                        ((SemanticsReceiver) o).getClass();
                        // Kind 16 only null-checks the receiver and changes nothing.
                        return unit;
                    }
                case 17:
                    {
                        SemanticsReceiver receiver = (SemanticsReceiver) o;
                        receiver.getClass();
                        // Kinds 17 to 23 all run the same SemanticsHelpers.configure call on the
                        // receiver and return Unit.
                        SemanticsHelpers.configure(receiver);
                        return unit;
                    }
                case 18:
                    {
                        SemanticsReceiver receiver = (SemanticsReceiver) o;
                        receiver.getClass();
                        SemanticsHelpers.configure(receiver);
                        return unit;
                    }
                case 19:
                    {
                        SemanticsReceiver receiver = (SemanticsReceiver) o;
                        receiver.getClass();
                        SemanticsHelpers.configure(receiver);
                        return unit;
                    }
                case 20:
                    {
                        SemanticsReceiver receiver = (SemanticsReceiver) o;
                        receiver.getClass();
                        SemanticsHelpers.configure(receiver);
                        return unit;
                    }
                case 21:
                    {
                        SemanticsReceiver receiver = (SemanticsReceiver) o;
                        receiver.getClass();
                        SemanticsHelpers.configure(receiver);
                        return unit;
                    }
                case 22:
                    {
                        SemanticsReceiver receiver = (SemanticsReceiver) o;
                        receiver.getClass();
                        SemanticsHelpers.configure(receiver);
                        return unit;
                    }
                case 23:
                    {
                        SemanticsReceiver receiver = (SemanticsReceiver) o;
                        receiver.getClass();
                        SemanticsHelpers.configure(receiver);
                        return unit;
                    }
                default:
                    // rank is still 1 here, so the result is false when count is positive and true
                    // otherwise: count 3 gives false, count 0 gives true.
                    return ((Counted) o).count > 0 ? false : rank != 0;
            }
        } catch (Throwable thrown) {
            // The value of sneakyThrow is never used, because it throws the caught throwable
            // itself.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased, so this throws the given object as it is, with no checked-exception
        // declaration.
        throw (T) thrown;
    }
}
