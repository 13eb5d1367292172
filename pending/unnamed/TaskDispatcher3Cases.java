/*
 * Holds a kind byte and a payload; invoke switches on the kind to run one deferred action, first
 * casting the payload to the type that kind expects, so a payload of another type fails with
 * ClassCastException. Most kinds are one cast or call, returning its result or UnitValue.INSTANCE.
 * Kind 8 is a full bitmap decode with EXIF orientation, sampling and scaling; kinds 21 and 23
 * compute hashes from record fields; any kind not listed falls to the default connection write.
 * Every Throwable is passed through rethrow unchanged, so checked exceptions escape invoke without
 * being wrapped.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorSpace;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;

import java.io.IOException;
import java.time.Instant;
import java.util.AbstractCollection;
import java.util.LinkedHashSet;

import javax.crypto.SecretKey;

/**
 * TaskDispatcher3's kinds other than 0, 3, 4, 16, 22 and 25-27, split off from it with their lines kept: each names a
 * class or member with no file yet. Runs one of several deferred actions, chosen by kind, on the payload.
 */
public final class TaskDispatcher3Cases implements Supplier2 {
    /**
     * Chooses the branch in invoke and so fixes the type the payload must have.
     */
    public final byte kind;
    public final Object payload;

    @Override
    public final Object invoke() {
        try {
            switch (kind) {
                // TaskDispatcher3's kind 0 casts the payload to Deferred2, cancels it with 5 and
                // ignores any failure while cancelling.
                case 0: return new TaskDispatcher3(this.payload, (byte) 0).invoke();
                case 1:
                    // Cancels the owner's scope with a null cause.
                    ScopeUtils.cancel(((ScopeOwner) this.payload).scope, null);
                    return UnitValue.INSTANCE;
                case 2: return ((Resolver) this.payload).resolve();
                case 5:
                    ((Holder) this.payload).field.getClass();
                    throw new ClassCastException();
                case 6: {
                    // The payload must be a ChannelImpl; its current connection state is wrapped
                    // as read at call time.
                    ChannelState state = ((ChannelImpl) (AbstractChannelHolder) this.payload).connectionState;
                    return new ConnectionStateWrapper(state);
                }
                case 7: return (CachedResult) this.payload;
                case 8: {
                    // Decodes in two passes over one buffered stream: a bounds pass that fills
                    // only size and MIME type, an optional EXIF read, then the real decode with
                    // the sample size, scale and config chosen from the bounds.
                    BitmapLoader loader = (BitmapLoader) this.payload;
                    BitmapFactory.Options opts = new BitmapFactory.Options();
                    DecoderOptions decoderOptions = loader.options;
                    DataSource source = loader.source.openStream();
                    ThrottledSource throttled = new ThrottledSource(source);
                    BufferedSource2 buffered = new BufferedSource2(throttled);
                    opts.inJustDecodeBounds = true;
                    // The bounds pass and the EXIF read each go through their own PeekSource over
                    // buffered, and only the final decode reads buffered directly.
                    BufferedSource2 boundsSource = new BufferedSource2(new PeekSource(buffered));
                    BitmapFactory.decodeStream(new SourceInputStream(boundsSource), null, opts);
                    // After each pass the throttled source's recorded error, if any, is thrown, so
                    // a failed read stops the decode instead of going on with partial data.
                    Exception err1 = (Exception) throttled.error;
                    if (err1 != null) {
                        throw err1;
                    }
                    opts.inJustDecodeBounds = false;
                    String mime = opts.outMimeType;
                    ((ImageRequest) loader.request).getClass();
                    boolean hasExif;
                    if (mime != null) {
                        // Only JPEG, WebP, HEIC and HEIF are checked for an orientation tag; every
                        // other type, or no type, gets ExifTransform.IDENTITY.
                        hasExif = mime.equals("image/jpeg") || mime.equals("image/webp") || mime.equals("image/heic") || mime.equals("image/heif");
                    } else {
                        hasExif = false;
                    }

                    ExifTransform transform;
                    if (hasExif) {
                        BufferedSource2 exifSource = new BufferedSource2(new PeekSource(buffered));
                        ExifReader reader = new ExifReader(new ExifStream(new SourceInputStream(exifSource)));
                        // Orientation defaults to 1, also when the tag is there but can't be read
                        // as an int.
                        int rot1 = 1;
                        ExifTag rotTag = reader.getAttribute("Orientation");
                        if (rotTag != null) {
                            try {
                                rot1 = rotTag.getIntValue(reader.byteOrder);
                            } catch (NumberFormatException e) {
                                rot1 = 1;
                            }
                        }

                        // Orientations 2, 4, 5 and 7 are mirrored; with the switch below, 7 gives
                        // a flip plus 90 degrees and 4 a flip plus 180.
                        boolean flip = rot1 == 2 || rot1 == 7 || rot1 == 4 || rot1 == 5;
                        int rot2 = 1;
                        ExifTag rotTag2 = reader.getAttribute("Orientation");
                        if (rotTag2 != null) {
                            try {
                                rot2 = rotTag2.getIntValue(reader.byteOrder);
                            } catch (NumberFormatException e) {
                                rot2 = 1;
                            }
                        }

                        int degrees;
                        // Maps orientation to clockwise degrees: 3 and 4 to 180, 5 and 8 to 270, 6
                        // and 7 to 90, anything else to 0.
                        switch (rot2) {
                            case 3:
                            case 4:
                                degrees = 180;
                                break;
                            case 5:
                            case 8:
                                degrees = 270;
                                break;
                            case 6:
                            case 7:
                                degrees = 90;
                                break;
                            default:
                                degrees = 0;
                        }

                        transform = new ExifTransform(degrees, flip);
                    } else {
                        transform = ExifTransform.IDENTITY;
                    }

                    int rotation = transform.degrees;
                    boolean flipped = transform.flip;
                    Exception err2 = (Exception) throttled.error;
                    if (err2 != null) {
                        throw err2;
                    }
                    opts.inMutable = false;
                    ColorSpace colorSpace = (ColorSpace) Coroutines.getOption(decoderOptions, ImageOptionKeys.COLOR_SPACE);
                    Context context = decoderOptions.context;
                    // A color space is requested only when one was given; otherwise BitmapFactory
                    // keeps its default.
                    if (colorSpace != null) {
                        opts.inPreferredColorSpace = (ColorSpace) Coroutines.getOption(decoderOptions, ImageOptionKeys.COLOR_SPACE);
                    }

                    opts.inPremultiplied = (Boolean) Coroutines.getOption(decoderOptions, ImageOptionKeys.PREMULTIPLIED);

                    Bitmap.Config config = (Bitmap.Config) Coroutines.getOption(decoderOptions, ImageOptionKeys.BITMAP_CONFIG);
                    // A flipped or rotated image is redrawn below into a new bitmap of the decoded
                    // config through a Canvas, which a hardware bitmap can't serve, so a null or
                    // hardware config becomes ARGB_8888.
                    if ((flipped || rotation > 0) && (config == null || ComposeUtilsKt.isHardwareConfig(config))) {
                        config = Bitmap.Config.ARGB_8888;
                    }

                    // RGB_565 has no alpha channel, so it is used only for JPEG input and only in
                    // place of ARGB_8888.
                    if ((Boolean) Coroutines.getOption(decoderOptions, ImageOptionKeys.ALLOW_RGB_565) && config == Bitmap.Config.ARGB_8888 && ObjectsUtil.areEqual(opts.outMimeType, "image/jpeg")) {
                        config = Bitmap.Config.RGB_565;
                    }

                    // A source whose bounds pass reported RGBA_F16 keeps that wide format unless a
                    // hardware bitmap was asked for.
                    if (opts.outConfig == Bitmap.Config.RGBA_F16 && config != Bitmap.Config.HARDWARE) {
                        config = Bitmap.Config.RGBA_F16;
                    }

                    opts.inPreferredConfig = config;
                    int outWidth = opts.outWidth;
                    int outHeight = opts.outHeight;
                    // Size and scale are worked out only when the bounds pass found both
                    // dimensions; width and height are swapped for 90 or 270 degrees so the target
                    // fits the upright image, e.g. 4000x3000 turned 90 degrees is sized as
                    // 3000x4000.
                    if (outWidth > 0 && outHeight > 0) {
                        int srcWidth;
                        if (rotation != 90 && rotation != 270) {
                            srcWidth = outWidth;
                        } else {
                            srcWidth = outHeight;
                        }

                        int srcHeight;
                        if (rotation != 90 && rotation != 270) {
                            srcHeight = outHeight;
                        } else {
                            srcHeight = outWidth;
                        }

                        Size2 size = decoderOptions.size;
                        FitMode scale = decoderOptions.scale;
                        // packRange returns the target width in the high 32 bits and the target
                        // height in the low 32 bits.
                        long packed = CommonUtils.packRange(srcWidth, srcHeight, size, scale, (Size2) Coroutines.getOption(decoderOptions, SizeKeys.MAX_SIZE));
                        int dstWidth = (int) (packed >> 32);
                        int dstHeight = (int) (packed & 0xffffffffL);
                        // Integer division then highestOneBit gives power-of-two ratios, e.g.
                        // 4000/900 = 4 stays 4 and 3000/900 = 3 becomes 2; ordinal 0 takes the
                        // smaller ratio, ordinal 1 the larger, any other ordinal throws.
                        int widthRatio = Integer.highestOneBit(srcWidth / dstWidth);
                        int heightRatio = Integer.highestOneBit(srcHeight / dstHeight);
                        int sampleSize;
                        switch (scale.ordinal()) {
                            case 0:
                                sampleSize = Math.min(widthRatio, heightRatio);
                                break;
                            case 1:
                                sampleSize = Math.max(widthRatio, heightRatio);
                                break;
                            default:
                                Errors.throwUnsupported();
                                return null;
                        }

                        // A source smaller than the target gives a ratio of 0, since
                        // highestOneBit(0) is 0, so the sample size is raised to at least 1.
                        sampleSize = Math.max(1, sampleSize);
                        opts.inSampleSize = sampleSize;
                        // The scale left after sampling: e.g. 4000 px sampled by 2 is 2000 px, and
                        // a 900 px target gives 0.45; ordinal 0 keeps the larger of the two axis
                        // factors, ordinal 1 the smaller.
                        double sampledWidth = srcWidth / (double) sampleSize;
                        double sampledHeight = srcHeight / (double) sampleSize;
                        Size2 maxSize = (Size2) Coroutines.getOption(decoderOptions, SizeKeys.MAX_SIZE);
                        double widthScale = dstWidth / sampledWidth;
                        double heightScale = dstHeight / sampledHeight;
                        double scaleFactor;
                        switch (scale.ordinal()) {
                            case 0:
                                scaleFactor = Math.max(widthScale, heightScale);
                                break;
                            case 1:
                                scaleFactor = Math.min(widthScale, heightScale);
                                break;
                            default:
                                Errors.throwUnsupported();
                                return null;
                        }

                        // Each max-size axis that holds a LimitValue caps the factor so the scaled
                        // size stays within it; other limit kinds leave it alone.
                        Limit limit = maxSize.width;
                        if (limit instanceof LimitValue) {
                            double widthLimit = ((LimitValue) limit).value / sampledWidth;
                            if (scaleFactor > widthLimit) {
                                scaleFactor = widthLimit;
                            }
                        }

                        limit = maxSize.height;
                        if (limit instanceof LimitValue) {
                            double heightLimit = ((LimitValue) limit).value / sampledHeight;
                            if (scaleFactor > heightLimit) {
                                scaleFactor = heightLimit;
                            }
                        }

                        // Inexact precision never scales up.
                        if (decoderOptions.precision == Precision.INEXACT && scaleFactor > 1.0D) {
                            scaleFactor = 1.0D;
                        }

                        boolean unscaled;
                        if (scaleFactor == 1.0D) {
                            unscaled = true;
                        } else {
                            unscaled = false;
                        }

                        // BitmapFactory scales by inTargetDensity over inDensity; fixing one at
                        // Integer.MAX_VALUE and rounding the other keeps the ratio fine-grained,
                        // e.g. a factor of 0.5 gives inDensity MAX_VALUE and inTargetDensity about
                        // 1073741824.
                        opts.inScaled = !unscaled;
                        if (!unscaled) {
                            if (scaleFactor > 1.0D) {
                                opts.inDensity = CursorUtils.roundToInt(2.147483647E9D / scaleFactor);
                                opts.inTargetDensity = Integer.MAX_VALUE;
                            } else {
                                opts.inDensity = Integer.MAX_VALUE;
                                opts.inTargetDensity = CursorUtils.roundToInt(2.147483647E9D * scaleFactor);
                            }
                        }
                    } else {
                        // Without known dimensions the image is decoded at full size with no
                        // scaling.
                        opts.inSampleSize = 1;
                        opts.inScaled = false;
                    }

                    Bitmap bitmap;
                    try {
                        // If decoding throws, the buffered source is closed through
                        // CursorUtils.closeSuppressed before the error is rethrown; on success it
                        // is closed just after.
                        bitmap = BitmapFactory.decodeStream(new SourceInputStream(buffered), null, opts);
                    } catch (Throwable e) {
                        CursorUtils.closeSuppressed(buffered, e);
                        throw e;
                    }

                    buffered.close();
                    Exception err3 = (Exception) throttled.error;
                    if (err3 != null) {
                        throw err3;
                    }
                    if (bitmap != null) {
                        // Giving the bitmap the display's density lets the BitmapDrawable built
                        // below draw it at its pixel size.
                        bitmap.setDensity(context.getResources().getDisplayMetrics().densityDpi);
                        if (flipped || rotation > 0) {
                            Matrix matrix = new Matrix();
                            float centerX = (float) bitmap.getWidth() / 2.0F;
                            float centerY = (float) bitmap.getHeight() / 2.0F;
                            // The mirror is applied before the rotation, both about the centre;
                            // mapping the bitmap's bounds then shows where the result landed, and
                            // the translate moves its top-left corner back to the origin.
                            if (flipped) {
                                matrix.postScale(-1.0F, 1.0F, centerX, centerY);
                            }

                            if (rotation > 0) {
                                matrix.postRotate((float) rotation, centerX, centerY);
                            }

                            RectF rect = new RectF(0.0F, 0.0F, (float) bitmap.getWidth(), (float) bitmap.getHeight());
                            matrix.mapRect(rect);
                            float left = rect.left;
                            if (left != 0.0F || rect.top != 0.0F) {
                                matrix.postTranslate(-left, -rect.top);
                            }

                            Bitmap rotated;
                            // Turns of 90 or 270 degrees swap the new bitmap's width and height; a
                            // source with no config is redrawn as ARGB_8888.
                            if (rotation != 90 && rotation != 270) {
                                int width = bitmap.getWidth();
                                int height = bitmap.getHeight();
                                Bitmap.Config cfg = bitmap.getConfig();
                                rotated = Bitmap.createBitmap(width, height, cfg == null ? Bitmap.Config.ARGB_8888 : cfg);
                            } else {
                                int height = bitmap.getHeight();
                                int width = bitmap.getWidth();
                                Bitmap.Config cfg = bitmap.getConfig();
                                rotated = Bitmap.createBitmap(height, width, cfg == null ? Bitmap.Config.ARGB_8888 : cfg);
                            }

                            new Canvas(rotated).drawBitmap(bitmap, matrix, PaintDefaults.PAINT);
                            // The source bitmap is recycled once drawn, so only the redrawn bitmap
                            // is used from here on.
                            bitmap.recycle();
                            bitmap = rotated;
                        }

                        Resources res = context.getResources();
                        ImageResult result = ResultMapper2.toImage(new BitmapDrawable(res, bitmap));
                        boolean sampled;
                        // Marked as sampled when the image was downsampled or scaled.
                        if (opts.inSampleSize > 1 || opts.inScaled) {
                            sampled = true;
                        } else {
                            sampled = false;
                        }

                        return new LoadResult(result, sampled);
                    }
                    // A null bitmap means the data could not be decoded; Preconditions3.fail
                    // reports it, and null is returned only if that call does not throw.
                    Preconditions3.fail("BitmapFactory returned a null bitmap. Often this means BitmapFactory could not decode the image data read from the image source (e.g. network, disk, or memory) as it's not encoded as a valid image format.");
                    return null;
                }
                case 9:
                    return (PendingResult) this.payload;
                case 10: {
                    // Looks up the handler under Keys.HANDLER and calls it only when one is
                    // present.
                    Supplier2 supplier = (Supplier2) ((Context2) this.payload).context.get(Keys.HANDLER);
                    if (supplier != null) {
                        supplier.get();
                    }
                    return UnitValue.INSTANCE;
                }
                case 11: {
                    Indexer indexer = ((ChannelState) this.payload).indexer;
                    // LinkedHashSet keeps the first-seen order of the entry strings and drops
                    // duplicates; its initial capacity comes from indexer.size.
                    AbstractCollection collection = new LinkedHashSet<>(indexer.size);
                    Iterator2 iterator = ProgramUtils.buildFlow((IntSequence) indexer.source.current().values);

                    while (iterator.hasNext()) {
                        int index = ((Number) iterator.next()).intValue();
                        String str = indexer.entryAt(index).toString();
                        collection.add(str);
                    }
                    return collection;
                }
                case 12:
                    // Reads the launcher's job value, which must be a ForwardingDispatcher.
                    return (ForwardingDispatcher) ((TaskLauncher) this.payload).job.getValue();
                case 13:
                    return ((ApiHost) this.payload).provider.get();
                case 14:
                    return ((Layer) this.payload).build();
                case 15: {
                    AlignmentValue alignment = (AlignmentValue) this.payload;
                    // Pairs the alignment with a zero offset.
                    return new AlignedOffset(alignment, 0.0F);
                }
                case 17:
                    ((Event2) this.payload).close();
                    return UnitValue.INSTANCE;
                case 18:
                    return (StateSnapshot) this.payload;
                case 19:
                    return new SourceWrapper((SourceState) this.payload);
                case 20: {
                    ClassLoaderHost host = (ClassLoaderHost) this.payload;
                    // getClass throws NullPointerException when config is null, before anything is
                    // scheduled.
                    host.config.getClass();
                    host.schedule(1000L, 5000L);
                    return UnitValue.INSTANCE;
                }
                case 21: {
                    EpisodeRow row = (EpisodeRow) this.payload;
                    long hash;
                    if (row.language == null && row.region == null) {
                        // The overload with language and region is used only when at least one of
                        // them is set, so rows without either hash from the shorter argument list.
                        hash = EpisodeKeys.build(row.id, row.season, row.episode, row.title, row.overview, row.airDate, row.runtime, row.stillPath, row.rating);
                    } else {
                        hash = EpisodeKeys.build(row.id, row.season, row.episode, row.title, row.overview, row.airDate, row.runtime, row.stillPath, row.rating, row.language, row.region);
                    }

                    return hash;
                }
                case 23: {
                    ItemRecord item = (ItemRecord) this.payload;
                    QualityLevel quality = item.quality;
                    ItemState state = item.state;
                    long hash;
                    // Same rule as kind 21: language and region join the hash only when one of
                    // them is set; a missing quality or state goes in as null, and the duration
                    // value is cut to an int.
                    if (item.language == null && item.region == null) {
                        hash = EpisodeKeys.build(item.id, item.title, item.subtitle, item.description, item.width, item.height, item.size,
                                (Boolean) item.enabled, item.timestamp, item.mimeType, state != null ? state.name() : null,
                                item.url, item.path, item.source, item.label,
                                quality != null ? Integer.valueOf(quality.code) : null,
                                (Integer) (int) item.duration.value, (Long) item.updatedAt, item.checksum, item.extra);
                    } else {
                        hash = EpisodeKeys.build(item.id, item.title, item.subtitle, item.description, item.width, item.height, item.size,
                                (Boolean) item.enabled, item.timestamp, item.mimeType, state != null ? state.name() : null,
                                item.url, item.path, item.source, item.label, item.language, item.region,
                                quality != null ? Integer.valueOf(quality.code) : null,
                                (Integer) (int) item.duration.value, (Long) item.updatedAt, item.checksum, item.extra);
                    }

                    return hash;
                }
                case 24:
                    return ((PlaybackSessionManager) this.payload).isActive();
                case 28: return (ListEntry) ((MappedList) this.payload).get(0);
                default: {
                    Connection connection = (Connection) this.payload;
                    // getClass throws NullPointerException for a null connection.
                    connection.getClass();
                    try {
                        // An IOException from this write closes the connection with PROTOCOL_ERROR
                        // as both codes and hands on the exception, and the kind still returns
                        // UnitValue.INSTANCE.
                        connection.writer.data(2, 0, false);
                    } catch (IOException e) {
                        StreamErrorCode code = StreamErrorCode.PROTOCOL_ERROR;
                        connection.close(code, code, e);
                    }

                    return UnitValue.INSTANCE;
                }
            }
        } catch (Throwable thrown) {
            // Anything thrown, checked or not, leaves invoke as it was thrown.
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions without wrapping them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as an unchecked type at the call site, so the compiler accepts a checked
        // exception here; the method never returns, and its RuntimeException return type lets
        // callers write throw rethrow(...).
        throw (T) thrown;
    }

    /**
     * Takes the payload first and the kind second, the same order TaskDispatcher3 uses, which is
     * how kind 0 hands its payload on.
     */
    public TaskDispatcher3Cases(Object payload, byte kind) {
        this.kind = kind;
        this.payload = payload;
    }

    /**
     * The timeline argument is not stored; this overload always builds kind 0 around the endpoint,
     * which invoke hands to TaskDispatcher3's kind 0.
     */
    public TaskDispatcher3Cases(Owner timeline, Deferred2 endpoint) {
        this.kind = 0;
        this.payload = endpoint;
    }
}
