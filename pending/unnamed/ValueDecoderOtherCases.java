/*
 * Turns one saved value back into an object, and the byte tag given at construction picks how.
 * Most branches take a List and read each element by fixed position, so the element order must
 * match the order used when saving. Nested values go through the restore mapper of a saver held in
 * Savers or ExtraSavers, so these branches call one another: tag 7 decodes a payload through the
 * layout, ticker, spoken-text, URL, link or named-value savers, and tag 12 uses the list-holder
 * saver. A few tags only check the argument's type and return Unit, tag 27 updates an Owner's
 * countdown after an event, and tag 28 collects integers from a cursor. Any tag without a branch
 * throws IllegalArgumentException.
 */
package unnamed;

import kotlin.Unit;
import android.content.res.Resources;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * ValueDecoder's tags 0 to 13, 17, 20, 25, 27 and 28, split off from it with their lines kept:
 * each names a class or member with no file (Compose text savers, UiEvent, ...). The
 * other tags are built in ValueDecoder.
 */
public final class ValueDecoderOtherCases implements Mapper {
    /**
     * Chosen once in the constructor; every call to map uses it to pick one switch branch.
     */
    public final byte tag;

    public ValueDecoderOtherCases(byte code) {
        this.tag = code;
    }

    /**
     * Each branch returns as soon as it has built its value. Any Throwable from a branch, such as
     * a NullPointerException for a missing element, a ClassCastException for a wrong element type
     * or an IndexOutOfBoundsException for a short list, is rethrown unchanged by the outer catch.
     */
    @Override
    public final Object map(Object obj) {
        try {
            byte tag = this.tag;
            // Returned by the tags that only check the argument's type or act on it for side
            // effects (17, 20, 25, 27).
            Unit unit = Unit.INSTANCE;
            int index = 0;
            switch (tag) {
                // The argument is either Boolean.FALSE, which yields an offset holding a fixed
                // constant, or a two-element List of Floats [x, y].
                case 0:
                    {
                        PackedOffset offset;
                        if (ObjectUtils.areEqual(obj, Boolean.FALSE)) {
                            offset = new PackedOffset(9205357640488583168L);
                        } else {
                            // getClass on null throws NullPointerException, so a null argument
                            // fails here before the cast; the same idiom guards each required
                            // value below.
                            obj.getClass();
                            List list = (List) obj;
                            Object first = list.get(0);
                            Number x;
                            if (first != null) {
                                x = (Float) first;
                            } else {
                                x = null;
                            }
                            // A null x element reaches this call and throws, so both list
                            // positions must hold non-null Floats.
                            x.getClass();
                            float xValue = x.floatValue();
                            Object second = list.get(1);
                            Number y;
                            if (second != null) {
                                y = (Float) second;
                            } else {
                                y = null;
                            }
                            y.getClass();
                            float yValue = y.floatValue();
                            // Both floats are packed into one long: x in the high bits, y in the low bits.
                            long packed = (long) Float.floatToRawIntBits(xValue) << 32
                                    | Float.floatToRawIntBits(yValue) & 0xffffffffL;
                            offset = new PackedOffset(packed);
                        }
                        return offset;
                    }
                // Restores a list of StringHolder values from a List of saved elements, keeping
                // their order; an empty list gives a ListHolder with no items.
                case 1:
                    {
                        obj.getClass();
                        List list = (List) obj;
                        int size = list.size();
                        // Sized to the input so the loop fills it without growing.
                        ArrayList items = new ArrayList<>(size);
                        int count = list.size();
                        for (; index < count; index++) {
                            Object item = list.get(index);
                            BoxedSaver saver = Savers.stringHolderSaver;
                            StringHolder holder;
                            // FALSE and null both select the null path, which the getClass on the
                            // next line turns into a NullPointerException, so every element must
                            // be a restorable value.
                            if (!ObjectUtils.areEqual(item, Boolean.FALSE) && item != null) {
                                holder = (StringHolder) ((Mapper) saver.restore).map(item);
                            } else {
                                holder = null;
                            }
                            holder.getClass();
                            items.add(holder);
                        }
                        return new ListHolder(items);
                    }
                // Reads [name, styles]: the name string is required and the styles element is
                // optional.
                case 3:
                    {
                        obj.getClass();
                        List list = (List) obj;
                        Object first = list.get(0);
                        String str;
                        if (first != null) {
                            str = (String) first;
                        } else {
                            str = null;
                        }
                        str.getClass();
                        Object second = list.get(1);
                        BoxedSaver saver = Savers.styleSetSaver;
                        // A FALSE or null second element leaves styles null, and NamedValue
                        // receives that null instead of a failure.
                        StyleSet styles = !ObjectUtils.areEqual(second, Boolean.FALSE) && second != null
                                ? (StyleSet) ((Mapper) saver.restore).map(second) : null;
                        return new NamedValue(str, styles);
                    }
                // Reads three elements in order: palette, weight and scale. Each goes through its
                // own saver, and the unboxed value of each is passed to the TextShadow
                // constructor.
                case 4:
                    {
                        obj.getClass();
                        List list = (List) obj;
                        Object shadowDefault = TextShadow.DEFAULT;
                        Object first = list.get(0);
                        float paletteDefault = ColorPalette.DEFAULT_VALUE;
                        ValueSaver paletteSaver = Savers.colorPaletteSaver;
                        Boolean falseValue = Boolean.FALSE;
                        ObjectUtils.areEqual(first, falseValue);
                        ColorPalette palette;
                        // Only null is turned away here; any non-null element, FALSE included, is
                        // handed to the palette saver's restore mapper, and a null result also
                        // fails on the getClass below.
                        if (first != null) {
                            palette = (ColorPalette) paletteSaver.restore.map(first);
                        } else {
                            palette = null;
                        }
                        palette.getClass();
                        float paletteValue = palette.value;
                        Object second = list.get(1);
                        ValueSaver weightSaver = Savers.intWeightSaver;
                        ObjectUtils.areEqual(second, falseValue);
                        IntWeight weight;
                        if (second != null) {
                            weight = (IntWeight) weightSaver.restore.map(second);
                        } else {
                            weight = null;
                        }
                        weight.getClass();
                        int weightValue = weight.value;
                        Object third = list.get(2);
                        ValueSaver scaleSaver = Savers.intScaleSaver;
                        ObjectUtils.areEqual(third, falseValue);
                        IntScale scale;
                        if (third != null) {
                            scale = (IntScale) scaleSaver.restore.map(third);
                        } else {
                            scale = null;
                        }
                        scale.getClass();
                        int scaleValue = scale.value;
                        return new TextShadow(paletteValue, weightValue, scaleValue);
                    }
                // A single Float, handed to ColorPalette.validate before the ColorPalette is
                // built, so a value validate rejects never reaches the constructor.
                case 5:
                    {
                        obj.getClass();
                        float floatValue = (Float) obj;
                        ColorPalette.validate(floatValue);
                        return new ColorPalette(floatValue);
                    }
                // Unboxes an Integer into an IntWeight; a null argument fails on getClass.
                case 6:
                    {
                        obj.getClass();
                        int intValue = (Integer) obj;
                        return new IntWeight(intValue);
                    }
                // Reads a five-element List: [0] item kind, [1] kind-specific payload, [2] start,
                // [3] end, [4] label. The kind, start, end and label are read and null-checked
                // first, and only then is the payload decoded, so a missing label fails before any
                // payload saver runs.
                case 7:
                    {
                        obj.getClass();
                        List list = (List) obj;
                        Object first = list.get(0);
                        ItemKind itemKind;
                        if (first != null) {
                            itemKind = (ItemKind) first;
                        } else {
                            itemKind = null;
                        }
                        itemKind.getClass();
                        Object startRaw = list.get(2);
                        Number start;
                        if (startRaw != null) {
                            start = (Integer) startRaw;
                        } else {
                            start = null;
                        }
                        start.getClass();
                        int startValue = start.intValue();
                        Object endRaw = list.get(3);
                        Number end;
                        if (endRaw != null) {
                            end = (Integer) endRaw;
                        } else {
                            end = null;
                        }
                        end.getClass();
                        int endValue = end.intValue();
                        Object labelRaw = list.get(4);
                        String label;
                        if (labelRaw != null) {
                            label = (String) labelRaw;
                        } else {
                            label = null;
                        }
                        label.getClass();
                        ItemInfo itemInfo;
                        // The payload saver is chosen by the kind's ordinal, so reordering the
                        // ItemKind constants would send saved payloads to the wrong decoder.
                        // Example: ordinal 3 decodes position 1 with the URL tag saver and wraps
                        // the result as ItemInfo(start, end, urlTag, label).
                        switch (itemKind.ordinal()) {
                            case 0:
                                {
                                    Object item = list.get(1);
                                    BoxedSaver saver = Savers.layoutSpecSaver;
                                    LayoutSpec layoutSpec;
                                    // For each saver-backed kind, a FALSE or null payload becomes
                                    // null and then throws on getClass, so every payload is
                                    // required.
                                    if (!ObjectUtils.areEqual(item, Boolean.FALSE) && item != null) {
                                        layoutSpec = (LayoutSpec) ((Mapper) saver.restore).map(item);
                                    } else {
                                        layoutSpec = null;
                                    }
                                    layoutSpec.getClass();
                                    itemInfo = new ItemInfo(startValue, endValue, layoutSpec, label);
                                    break;
                                }
                            case 1:
                                {
                                    Object item = list.get(1);
                                    BoxedSaver saver = Savers.tickerConfigSaver;
                                    TickerConfig tickerConfig;
                                    if (!ObjectUtils.areEqual(item, Boolean.FALSE) && item != null) {
                                        tickerConfig = (TickerConfig) ((Mapper) saver.restore).map(item);
                                    } else {
                                        tickerConfig = null;
                                    }
                                    tickerConfig.getClass();
                                    itemInfo = new ItemInfo(startValue, endValue, tickerConfig, label);
                                    break;
                                }
                            case 2:
                                {
                                    Object item = list.get(1);
                                    BoxedSaver saver = Savers.spokenTextSaver;
                                    SpokenTextTag spokenText;
                                    if (!ObjectUtils.areEqual(item, Boolean.FALSE) && item != null) {
                                        spokenText = (SpokenTextTag) ((Mapper) saver.restore).map(item);
                                    } else {
                                        spokenText = null;
                                    }
                                    spokenText.getClass();
                                    itemInfo = new ItemInfo(startValue, endValue, spokenText, label);
                                    break;
                                }
                            case 3:
                                {
                                    Object item = list.get(1);
                                    BoxedSaver saver = Savers.urlTagSaver;
                                    UrlTag urlTag;
                                    if (!ObjectUtils.areEqual(item, Boolean.FALSE) && item != null) {
                                        urlTag = (UrlTag) ((Mapper) saver.restore).map(item);
                                    } else {
                                        urlTag = null;
                                    }
                                    urlTag.getClass();
                                    itemInfo = new ItemInfo(startValue, endValue, urlTag, label);
                                    break;
                                }
                            case 4:
                                {
                                    Object item = list.get(1);
                                    BoxedSaver saver = Savers.linkValueSaver;
                                    LinkValue linkValue;
                                    if (!ObjectUtils.areEqual(item, Boolean.FALSE) && item != null) {
                                        linkValue = (LinkValue) ((Mapper) saver.restore).map(item);
                                    } else {
                                        linkValue = null;
                                    }
                                    linkValue.getClass();
                                    itemInfo = new ItemInfo(startValue, endValue, linkValue, label);
                                    break;
                                }
                            case 5:
                                {
                                    Object item = list.get(1);
                                    BoxedSaver saver = Savers.namedValueSaver;
                                    NamedValue namedValue;
                                    if (!ObjectUtils.areEqual(item, Boolean.FALSE) && item != null) {
                                        namedValue = (NamedValue) ((Mapper) saver.restore).map(item);
                                    } else {
                                        namedValue = null;
                                    }
                                    namedValue.getClass();
                                    itemInfo = new ItemInfo(startValue, endValue, namedValue, label);
                                    break;
                                }
                            // Ordinal 6 stores its payload as plain text and rebuilds it with
                            // Version.of rather than through a saver.
                            case 6:
                                {
                                    Object item = list.get(1);
                                    String text;
                                    if (item != null) {
                                        text = (String) item;
                                    } else {
                                        text = null;
                                    }
                                    text.getClass();
                                    Version version = Version.of(text);
                                    itemInfo = new ItemInfo(startValue, endValue, version, label);
                                    break;
                                }
                            // Ordinals past 6 call Errors.fail; if that returns, the branch
                            // returns null.
                            default:
                                Errors.fail();
                                itemInfo = null;
                                break;
                        }
                        return itemInfo;
                    }
                // Unboxes an Integer into an IntScale; a null argument fails on getClass.
                case 8:
                    {
                        obj.getClass();
                        int intValue = (Integer) obj;
                        return new IntScale(intValue);
                    }
                // A null argument passes the conditional and is rejected by Objects.requireNonNull
                // with a NullPointerException before construction.
                case 9:
                    {
                        String str = obj != null ? (String) obj : null;
                        return new SpokenTextTag(Objects.requireNonNull(str));
                    }
                // Same null handling as tag 9, wrapping the string in a UrlTag.
                case 10:
                    {
                        String str = obj != null ? (String) obj : null;
                        return new UrlTag(Objects.requireNonNull(str));
                    }
                // Reads a nine-element List in this order: align, direction, height, indent,
                // platform style, text shadow, line break, hyphens, motion. Align, direction,
                // height, line break and hyphens are required and throw on null. Indent, platform
                // style, text shadow and motion become null when their element is FALSE or null.
                case 11:
                    {
                        obj.getClass();
                        List list = (List) obj;
                        Object alignRaw = list.get(0);
                        ValueSaver alignSaver = Savers.alignSaver;
                        Boolean falseValue = Boolean.FALSE;
                        ObjectUtils.areEqual(alignRaw, falseValue);
                        AlignValue align;
                        // As in tag 4, only null is rejected; the element is otherwise passed
                        // straight to the saver's restore mapper.
                        if (alignRaw != null) {
                            align = (AlignValue) alignSaver.restore.map(alignRaw);
                        } else {
                            align = null;
                        }
                        align.getClass();
                        int alignValue = align.value;
                        Object directionRaw = list.get(1);
                        ValueSaver directionSaver = Savers.directionSaver;
                        ObjectUtils.areEqual(directionRaw, falseValue);
                        DirectionValue direction;
                        if (directionRaw != null) {
                            direction = (DirectionValue) directionSaver.restore.map(directionRaw);
                        } else {
                            direction = null;
                        }
                        direction.getClass();
                        int directionValue = direction.value;
                        Object heightRaw = list.get(2);
                        UnitKind[] kinds = PackedUnit.KINDS;
                        ValueSaver unitSaver = Savers.packedUnitSaver;
                        ObjectUtils.areEqual(heightRaw, falseValue);
                        PackedUnit height;
                        if (heightRaw != null) {
                            height = (PackedUnit) unitSaver.restore.map(heightRaw);
                        } else {
                            height = null;
                        }
                        height.getClass();
                        long heightValue = height.value;
                        Object indentRaw = list.get(3);
                        IndentSpec noIndent = IndentSpec.NONE;
                        BoxedSaver indentSaver = Savers.indentSaver;
                        IndentSpec indent = !ObjectUtils.areEqual(indentRaw, falseValue) && indentRaw != null
                                ? (IndentSpec) ((Mapper) indentSaver.restore).map(indentRaw) : null;
                        Object platformRaw = list.get(4);
                        BoxedSaver platformSaver = ExtraSavers.platformStyleSaver;
                        PlatformStyle platformStyle = !ObjectUtils.areEqual(platformRaw, falseValue) && platformRaw != null
                                ? (PlatformStyle) ((Mapper) platformSaver.restore).map(platformRaw) : null;
                        Object shadowRaw = list.get(5);
                        TextShadow shadowDefault = TextShadow.DEFAULT;
                        BoxedSaver shadowSaver = Savers.textShadowSaver;
                        TextShadow textShadow = !ObjectUtils.areEqual(shadowRaw, falseValue) && shadowRaw != null
                                ? (TextShadow) ((Mapper) shadowSaver.restore).map(shadowRaw) : null;
                        Object lineBreakRaw = list.get(6);
                        BoxedSaver lineBreakSaver = ExtraSavers.lineBreakSaver;
                        LineBreakValue lineBreak;
                        // Line break uses the FALSE-or-null test like the optional fields, but the
                        // getClass that follows still makes it required.
                        if (!ObjectUtils.areEqual(lineBreakRaw, falseValue) && lineBreakRaw != null) {
                            lineBreak = (LineBreakValue) ((Mapper) lineBreakSaver.restore).map(lineBreakRaw);
                        } else {
                            lineBreak = null;
                        }
                        lineBreak.getClass();
                        int lineBreakValue = lineBreak.value;
                        Object hyphenRaw = list.get(7);
                        ValueSaver hyphenSaver = Savers.hyphenSaver;
                        ObjectUtils.areEqual(hyphenRaw, falseValue);
                        HyphenValue hyphens;
                        if (hyphenRaw != null) {
                            hyphens = (HyphenValue) hyphenSaver.restore.map(hyphenRaw);
                        } else {
                            hyphens = null;
                        }
                        hyphens.getClass();
                        int hyphenValue = hyphens.value;
                        Object motionRaw = list.get(8);
                        BoxedSaver motionSaver = ExtraSavers.motionSaver;
                        MotionSpec motion;
                        if (!ObjectUtils.areEqual(motionRaw, falseValue) && motionRaw != null) {
                            motion = (MotionSpec) ((Mapper) motionSaver.restore).map(motionRaw);
                        } else {
                            motion = null;
                        }
                        return new LayoutSpec(alignValue, directionValue, heightValue, indent, platformStyle, textShadow,
                                lineBreakValue, hyphenValue, motion);
                    }
                // Reads a fourteen-element List by position: 0 color, 1 size, 2 weight, 3 style, 4
                // synthesis, 6 settings, 7 spacing, 8 shift, 9 transform, 10 list holder, 11
                // background, 12 decoration, 13 shadow. Position 5 is never read, and the
                // constructor receives null in that slot.
                case 12:
                    {
                        obj.getClass();
                        List list = (List) obj;
                        Object colorRaw = list.get(0);
                        int colorMarker = ColorValue.MARKER;
                        Boolean falseValue = Boolean.FALSE;
                        ObjectUtils.areEqual(colorRaw, falseValue);
                        ColorValue color;
                        // Null fails on the getClass below, FALSE stands for
                        // ColorValue.UNSPECIFIED, and any other element must be an Integer that
                        // Composables.fromInt turns into the stored long.
                        if (colorRaw != null) {
                            if (ObjectUtils.areEqual(colorRaw, Boolean.FALSE)) {
                                long unspecified = ColorValue.UNSPECIFIED;
                                color = new ColorValue(unspecified);
                            } else {
                                long argb = Composables.fromInt((Integer) colorRaw);
                                color = new ColorValue(argb);
                            }
                        } else {
                            color = null;
                        }
                        color.getClass();
                        long colorValue = color.value;
                        Object sizeRaw = list.get(1);
                        UnitKind[] kinds = PackedUnit.KINDS;
                        // Fetched once and reused for both the size at position 1 and the spacing
                        // at position 7.
                        Mapper unitRestore = Savers.packedUnitSaver.restore;
                        ObjectUtils.areEqual(sizeRaw, falseValue);
                        PackedUnit size;
                        if (sizeRaw != null) {
                            size = (PackedUnit) unitRestore.map(sizeRaw);
                        } else {
                            size = null;
                        }
                        size.getClass();
                        long sizeValue = size.value;
                        Object weightRaw = list.get(2);
                        WeightValue weightDefault = WeightValue.DEFAULT;
                        BoxedSaver weightSaver = Savers.weightSaver;
                        WeightValue weight = !ObjectUtils.areEqual(weightRaw, falseValue) && weightRaw != null
                                ? (WeightValue) ((Mapper) weightSaver.restore).map(weightRaw) : null;
                        Object styleRaw = list.get(3);
                        BoxedSaver styleSaver = Savers.styleValueSaver;
                        StyleValue style = !ObjectUtils.areEqual(styleRaw, falseValue) && styleRaw != null
                                ? (StyleValue) ((Mapper) styleSaver.restore).map(styleRaw) : null;
                        Object synthesisRaw = list.get(4);
                        BoxedSaver synthesisSaver = Savers.synthesisSaver;
                        SynthesisValue synthesis = !ObjectUtils.areEqual(synthesisRaw, falseValue) && synthesisRaw != null
                                ? (SynthesisValue) ((Mapper) synthesisSaver.restore).map(synthesisRaw) : null;
                        Object settingsRaw = list.get(6);
                        // Settings is the only plain nullable field: a null element stays null,
                        // and a non-String fails the cast.
                        String settings = settingsRaw != null ? (String) settingsRaw : null;
                        Object spacingRaw = list.get(7);
                        ObjectUtils.areEqual(spacingRaw, falseValue);
                        PackedUnit spacing;
                        if (spacingRaw != null) {
                            spacing = (PackedUnit) unitRestore.map(spacingRaw);
                        } else {
                            spacing = null;
                        }
                        spacing.getClass();
                        long spacingValue = spacing.value;
                        Object shiftRaw = list.get(8);
                        BoxedSaver shiftSaver = Savers.shiftSaver;
                        ShiftValue shift = !ObjectUtils.areEqual(shiftRaw, falseValue) && shiftRaw != null
                                ? (ShiftValue) ((Mapper) shiftSaver.restore).map(shiftRaw) : null;
                        Object transformRaw = list.get(9);
                        BoxedSaver transformSaver = Savers.transformSaver;
                        GeometricTransform transform = !ObjectUtils.areEqual(transformRaw, falseValue) && transformRaw != null
                                ? (GeometricTransform) ((Mapper) transformSaver.restore).map(transformRaw) : null;
                        Object listRaw = list.get(10);
                        ListHolder emptyList = ListHolder.EMPTY;
                        BoxedSaver listSaver = Savers.listHolderSaver;
                        ListHolder listHolder = !ObjectUtils.areEqual(listRaw, falseValue) && listRaw != null
                                ? (ListHolder) ((Mapper) listSaver.restore).map(listRaw) : null;
                        Object backgroundRaw = list.get(11);
                        ObjectUtils.areEqual(backgroundRaw, falseValue);
                        ColorValue background;
                        // Background follows the same three cases as color at position 0.
                        if (backgroundRaw != null) {
                            if (ObjectUtils.areEqual(backgroundRaw, Boolean.FALSE)) {
                                long unspecified = ColorValue.UNSPECIFIED;
                                background = new ColorValue(unspecified);
                            } else {
                                long argb = Composables.fromInt((Integer) backgroundRaw);
                                background = new ColorValue(argb);
                            }
                        } else {
                            background = null;
                        }
                        background.getClass();
                        long backgroundValue = background.value;
                        Object decorationRaw = list.get(12);
                        BoxedSaver decorationSaver = Savers.decorationSaver;
                        DecorationValue decoration = !ObjectUtils.areEqual(decorationRaw, falseValue) && decorationRaw != null
                                ? (DecorationValue) ((Mapper) decorationSaver.restore).map(decorationRaw) : null;
                        Object shadowRaw = list.get(13);
                        ShadowValue noShadow = ShadowValue.NONE;
                        BoxedSaver shadowSaver = Savers.shadowSaver;
                        ShadowValue shadow = !ObjectUtils.areEqual(shadowRaw, falseValue) && shadowRaw != null
                                ? (ShadowValue) ((Mapper) shadowSaver.restore).map(shadowRaw) : null;
                        // The arguments follow the constructor's own order, which differs from the
                        // list order because of the null placed after synthesis; the final
                        // constant is passed through unchanged.
                        return new TickerConfig(colorValue, sizeValue, weight, style, synthesis, null, settings,
                                spacingValue, shift, transform, listHolder, backgroundValue, decoration, shadow, 49184);
                    }
                // Unboxes the Integer directly, so a null argument throws NullPointerException
                // during unboxing.
                case 13:
                    {
                        int intValue = (Integer) obj;
                        return new RangeValue(intValue);
                    }
                // Tags 17, 20 and 25 only cast the argument: a wrong type throws
                // ClassCastException, and null passes the cast and still returns Unit.
                case 17:
                    {
                        Signal signal = (Signal) obj;
                        return unit;
                    }
                case 20:
                    {
                        UiEvent event = (UiEvent) obj;
                        return unit;
                    }
                case 25:
                    {
                        ArgHolder argHolder = (ArgHolder) obj;
                        return unit;
                    }
                // Reacts to an Owner whose duration may change while its CHANGE event is emitted.
                case 27:
                    {
                        Owner owner = (Owner) obj;
                        // Read before emitting so that a change made by a listener can be detected
                        // afterwards.
                        long previous = owner.duration;
                        EventEmitter emitter = owner.emitter;
                        if (emitter != null) {
                            emitter.emit(owner, EventKinds.CHANGE, owner.payload);
                        }
                        long current = owner.duration;
                        // Nothing more happens when the duration did not change.
                        if (previous != current) {
                            Countdown countdown = owner.countdown;
                            if (countdown != null) {
                                long elapsed = countdown.elapsed();
                                long limit = owner.duration;
                                // If the countdown has already run longer than the new duration,
                                // the owner is reset. Otherwise the countdown's limit is moved to
                                // the new duration.
                                if (elapsed > limit) {
                                    owner.reset();
                                } else {
                                    countdown.setLimit(limit);
                                    if (countdown.current() == null) {
                                        // The remaining time is set only when the countdown has no
                                        // current value. It is taken from the curve at 0 and
                                        // scaled by the new duration. Example: valueAt(0) = 0.25
                                        // and duration 1000 give round(0.75 * 1000) = 750.
                                        countdown.setRemaining(CursorUtils.roundToLong((1.0 - countdown.curve().valueAt(0)) * owner.duration));
                                    }
                                }
                            } else if (current != 0L) {
                                owner.schedule();
                            }
                        }
                        return unit;
                    }
                // Steps through every row of the cursor and adds column 0 to a Store, then passes
                // the filled store to CommonUtils2.unwrapOrEmpty.
                case 28:
                    {
                        Cursor2 cursor = (Cursor2) obj;
                        cursor.getClass();
                        Store store = new Store();
                        while (cursor.step()) {
                            // The long is narrowed to int, so values outside the int range wrap
                            // around.
                            store.add((int) cursor.getLong(0));
                        }
                        return CommonUtils2.unwrapOrEmpty(store);
                    }
                // Reached by every tag without a branch here, including negatives and values above
                // 28.
                default:
                    throw new IllegalArgumentException("ValueDecoderOtherCases tag " + tag + " is in ValueDecoder");
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked and erased, so the original throwable is thrown as-is with its own
        // type and stack trace.
        throw (T) thrown;
    }
}
