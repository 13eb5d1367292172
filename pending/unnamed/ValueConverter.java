/*
 * Turns one text-styling value into a plain form that can be saved, and the kind byte fixed at
 * construction chooses the conversion. Simple wrappers give back their single field, and packed
 * numbers are split into Integer or Float parts. Compound styles become positional lists whose
 * elements come from TextSavers.save with a matching saver and the same SaveScope, so nested
 * values are converted through the savers in turn. Some kinds return Boolean.FALSE in place of a
 * list to mark a sentinel value.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ValueConverter implements BinaryFunction {

    /**
     * The kind is never changed afterwards, so each instance always performs the same conversion;
     * a kind outside 0 to 28, including any negative byte, falls through to the LinkStyles branch.
     */
    public ValueConverter(byte kind) {
        this.kind = kind;
    }

    /**
     * The receiver is cast to SaveScope before the switch, so a non-null receiver of another type
     * fails with ClassCastException for every kind, even those that never use the scope. The
     * argument must be of the class that the chosen case casts it to.
     */
    @Override
    public final Object invoke(Object receiver, Object any) {
        SaveScope scope = (SaveScope) receiver;
        switch (this.kind) {
            case 0: {
                return ((DecorationValue) any).mask;
            }
            case 1: {
                // Result is a two-element list, scaleX first and skewX second.
                Float[] floats = new Float[2];
                TransformValue transform = (TransformValue) any;
                floats[0] = transform.scaleX;
                floats[1] = transform.skewX;
                return ListFactory.newArrayListCopy(floats);
            }
            case 2: {
                Object[] items = new Object[2];
                TextIndent2 indent = (TextIndent2) any;
                long firstLine = indent.firstLine;
                // Each indent value is a raw long, wrapped in PackedConfig so the shared unit
                // saver can convert it; the list holds the first-line value, then the rest-line
                // value.
                PackedConfig firstLineValue = new PackedConfig(firstLine);
                ValueSaver unitSaver = TextSavers.unitSaver;
                items[0] = TextSavers.save(firstLineValue, unitSaver, scope);
                long restLine = indent.restLine;
                items[1] = TextSavers.save(new PackedConfig(restLine), unitSaver, scope);
                return ListFactory.newArrayListCopy(items);
            }
            case 3: {
                return ((FontWeightValue) any).weight;
            }
            case 4: {
                Object[] items = new Object[2];
                LinkItem link = (LinkItem) any;
                items[0] = link.getUrl();
                items[1] = TextSavers.save(link.getStyles(), TextSavers.linkStylesSaver, scope);
                return ListFactory.newArrayListCopy(items);
            }
            case 5: {
                return ((PlainValue) any).value;
            }
            case 6: {
                List ranges = (List) any;
                // Each element must be an AnnotatedRange; the output keeps input order and length,
                // and an empty input gives an empty list.
                ArrayList<Object> saved = new ArrayList<>(ranges.size());
                int size = ranges.size();
                for (int index = 0; index < size; index++) {
                    saved.add(TextSavers.save((AnnotatedRange) ranges.get(index), TextSavers.rangeSaver, scope));
                }
                return saved;
            }
            case 7: {
                Integer[] ints = new Integer[2];
                PackedRange range = (PackedRange) any;
                // The high 32 bits go first and the low 32 bits second, so for packed = (3L << 32)
                // | 7 the result is [3, 7]; masking before the int cast keeps only the low word.
                ints[0] = (int) (range.packed >> 32);
                ints[1] = (int) (range.packed & 0xffffffffL);
                return ListFactory.newArrayListCopy(ints);
            }
            case 8: {
                Object[] items = new Object[3];
                CanvasTarget shadow = (CanvasTarget) any;
                long color = shadow.color;
                // Three slots in fixed order: the saved color, the saved offset, then the blur
                // radius as it is.
                items[0] = TextSavers.save(new ColorValue(color), TextSavers.colorSaver, scope);
                long offset = shadow.offset;
                items[1] = TextSavers.save(new OffsetValue(offset), TextSavers.offsetSaver, scope);
                items[2] = shadow.blurRadius;
                return ListFactory.newArrayListCopy(items);
            }
            case 9: {
                return ((AlignmentValue) any).value;
            }
            case 10: {
                return ((DirectionValue) any).value;
            }
            case 11: {
                return ((HyphensValue) any).value;
            }
            case 12: {
                return ((FontStyleValue) any).value;
            }
            case 13: {
                return ((FontSynthesisValue) any).value;
            }
            case 14: {
                PackedConfig unit = (PackedConfig) any;
                long unspecified = PackedConfig.UNSPECIFIED;
                Object result;
                // When the packed bits equal PackedConfig.UNSPECIFIED the result is the single
                // marker Boolean.FALSE; otherwise it is a two-element list of the value and the
                // unit kind, with the unit kind converted through unitKindSaver.
                if (unit != null && PackedConfig.equalsRaw(unit.packed, unspecified)) {
                    result = Boolean.FALSE;
                } else {
                    Object[] items = new Object[2];
                    items[0] = PackedConfig.getValue(unit.packed);
                    long unitKind = PackedConfig.getUnitKind(unit.packed);
                    items[1] = TextSavers.save(new UnitKind(unitKind), TextSavers.unitKindSaver, scope);
                    result = ListFactory.newArrayListCopy(items);
                }
                return result;
            }
            case 15: {
                Object[] items = new Object[2];
                ClickableItem clickable = (ClickableItem) any;
                items[0] = clickable.getTag();
                items[1] = TextSavers.save(clickable.getStyles(), TextSavers.linkStylesSaver, scope);
                return ListFactory.newArrayListCopy(items);
            }
            case 16: {
                long packed = ((UnitKind) any).packed;
                // Only two packed unit kinds are recognized: the first constant maps to 0 and the
                // second to 1, and any other bit pattern yields Boolean.FALSE.
                return UnitKind.equalsRaw(packed, 8589934592L) ? Integer.valueOf(0)
                        : UnitKind.equalsRaw(packed, 4294967296L) ? (Object) Integer.valueOf(1) : Boolean.FALSE;
            }
            case 17: {
                OffsetValue offset = (OffsetValue) any;
                // A packed value equal to the constant gives Boolean.FALSE. Otherwise the high and
                // low 32-bit halves are read back as float bit patterns, so a high word of
                // 0x3F800000 and a low word of 0x40000000 become [1.0, 2.0].
                return offset != null && OffsetValue.equalsRaw(offset.packed, 9205357640488583168L) ? Boolean.FALSE
                        : ListFactory.newArrayListCopy(new Float[]{Float.valueOf(Float.intBitsToFloat((int) (offset.packed >> 32))),
                        Float.valueOf(Float.intBitsToFloat((int) (offset.packed & 0xffffffffL)))});
            }
            case 18: {
                AnnotatedRange range = (AnnotatedRange) any;
                Object item = range.item;
                AnnotationKind type;
                // The item's class picks the annotation kind, tested in this order with the first
                // match winning; an item of none of these classes throws
                // UnsupportedOperationException.
                if (item instanceof ParagraphData) {
                    type = AnnotationKind.Paragraph;
                } else if (item instanceof TickerConfig) {
                    type = AnnotationKind.Span;
                } else if (item instanceof VerbatimTtsItem) {
                    type = AnnotationKind.VerbatimTts;
                } else if (item instanceof UrlItem) {
                    type = AnnotationKind.Url;
                } else if (item instanceof LinkItem) {
                    type = AnnotationKind.Link;
                } else if (item instanceof ClickableItem) {
                    type = AnnotationKind.Clickable;
                } else {
                    if (!(item instanceof StringItem)) {
                        throw new UnsupportedOperationException();
                    }
                    type = AnnotationKind.String;
                }
                Object savedItem;
                // Each case casts the item to the class chosen for that kind above, so the
                // ordinals of AnnotationKind must follow the order of these cases for the casts to
                // hold.
                switch (type.ordinal()) {
                    case 0: {
                        savedItem = TextSavers.save((ParagraphData) item, TextSavers.paragraphSaver, scope);
                        break;
                    }
                    case 1: {
                        savedItem = TextSavers.save((TickerConfig) item, TextSavers.spanSaver, scope);
                        break;
                    }
                    case 2: {
                        savedItem = TextSavers.save((VerbatimTtsItem) item, TextSavers.verbatimTtsSaver, scope);
                        break;
                    }
                    case 3: {
                        savedItem = TextSavers.save((UrlItem) item, TextSavers.urlSaver, scope);
                        break;
                    }
                    case 4: {
                        savedItem = TextSavers.save((LinkItem) item, TextSavers.linkSaver, scope);
                        break;
                    }
                    case 5: {
                        savedItem = TextSavers.save((ClickableItem) item, TextSavers.clickableSaver, scope);
                        break;
                    }
                    case 6: {
                        // String items are stored as their raw value, without a nested saver.
                        savedItem = ((StringItem) item).getValue();
                        break;
                    }
                    default: {
                        Unreachable.fail();
                        return null;
                    }
                }

                // Five slots in order: kind, converted item, start, end and tag.
                return ListFactory.newArrayListCopy(type, savedItem, range.start, range.end, range.tag);
            }
            case 19: {
                // Each locale is converted separately through localeSaver, keeping list order; an
                // empty locale list gives an empty list.
                List locales = ((LocaleListValue) any).locales;
                ArrayList<Object> saved = new ArrayList<>(locales.size());
                int size = locales.size();
                for (int index = 0; index < size; index++) {
                    saved.add(TextSavers.save((LocaleValue) locales.get(index), TextSavers.localeSaver, scope));
                }
                return saved;
            }
            case 20: {
                // Stored as the locale's language tag string.
                return ((LocaleValue) any).locale.toLanguageTag();
            }
            case 21: {
                Object[] items = new Object[3];
                TextShadow style = (TextShadow) any;
                float alignment = style.alignment;
                // Three slots: the float wrapped in ColorPalette and saved with ratioSaver, then
                // trim and mode, each wrapped and saved with its own saver.
                items[0] = TextSavers.save(new ColorPalette(alignment), TextSavers.ratioSaver, scope);
                int trim = style.trim;
                items[1] = TextSavers.save(new TrimValue(trim), TextSavers.trimSaver, scope);
                int mode = style.mode;
                items[2] = TextSavers.save(new ModeValue(mode), TextSavers.modeSaver, scope);
                return ListFactory.newArrayListCopy(items);
            }
            case 22: {
                return ((ColorPalette) any).ratio;
            }
            case 23: {
                return ((TrimValue) any).value;
            }
            case 24: {
                return ((ModeValue) any).value;
            }
            case 25: {
                return ((VerbatimTtsItem) any).getVerbatim();
            }
            case 26: {
                // Nine slots in fixed order: align, direction, line height, indent, platform
                // style, line-height style, line break, hyphens and text motion. Slots 4, 6 and 8
                // use PlatformSavers. The list is positional, so each field is known only by its
                // index.
                Object[] items = new Object[9];
                ParagraphData paragraph = (ParagraphData) any;
                int textAlign = paragraph.textAlign;
                items[0] = TextSavers.save(new AlignmentValue(textAlign), TextSavers.alignmentSaver, scope);
                int textDirection = paragraph.textDirection;
                items[1] = TextSavers.save(new DirectionValue(textDirection), TextSavers.directionSaver, scope);
                long lineHeight = paragraph.lineHeight;
                items[2] = TextSavers.save(new PackedConfig(lineHeight), TextSavers.unitSaver, scope);
                TextIndent2 textIndent = paragraph.textIndent;
                TextIndent2 noIndent = TextIndent2.NONE;
                items[3] = TextSavers.save(textIndent, TextSavers.textIndentSaver, scope);
                items[4] = TextSavers.save(paragraph.platformStyle, PlatformSavers.platformStyleSaver, scope);
                TextShadow lineHeightStyle = paragraph.lineHeightStyle;
                TextShadow defaultStyle = TextShadow.DEFAULT;
                items[5] = TextSavers.save(lineHeightStyle, TextSavers.lineHeightStyleSaver, scope);
                int lineBreak = paragraph.lineBreak;
                items[6] = TextSavers.save(new LineBreakValue(lineBreak), PlatformSavers.lineBreakSaver, scope);
                int hyphens = paragraph.hyphens;
                items[7] = TextSavers.save(new HyphensValue(hyphens), TextSavers.hyphensSaver, scope);
                items[8] = TextSavers.save(paragraph.textMotion, PlatformSavers.textMotionSaver, scope);
                return ListFactory.newArrayListCopy(items);
            }
            case 27: {
                return ((UrlItem) any).getUrl();
            }
            case 28: {
                // Fourteen slots. colorSaver serves both slot 0 (color) and slot 11 (background),
                // and unitSaver serves both font size (slot 1) and letter spacing (slot 7).
                Object[] items = new Object[14];
                TickerConfig span = (TickerConfig) any;
                // The text color is read through the color source rather than from a stored field.
                long color = span.colorSource.getColor();
                ColorValue colorValue = new ColorValue(color);
                ValueSaver colorSaver = TextSavers.colorSaver;
                Object savedColor = TextSavers.save(colorValue, colorSaver, scope);
                long fontSize = span.fontSize;
                PackedConfig fontSizeValue = new PackedConfig(fontSize);
                ValueSaver unitSaver = TextSavers.unitSaver;
                Object savedFontSize = TextSavers.save(fontSizeValue, unitSaver, scope);
                FontWeightValue fontWeight = span.fontWeight;
                FontWeightValue normalWeight = FontWeightValue.NORMAL;
                Object savedFontWeight = TextSavers.save(fontWeight, TextSavers.fontWeightSaver, scope);
                Object savedFontStyle = TextSavers.save(span.fontStyle, TextSavers.fontStyleSaver, scope);
                Object savedFontSynthesis = TextSavers.save(span.fontSynthesis, TextSavers.fontSynthesisSaver, scope);
                // Slot 5 always holds the constant -1 rather than any span value, which keeps
                // slots 6 to 13 at their indexes.
                Integer placeholder = -1;
                String fontFeatureSettings = span.fontFeatureSettings;
                long letterSpacing = span.letterSpacing;
                Object savedLetterSpacing = TextSavers.save(new PackedConfig(letterSpacing), unitSaver, scope);
                Object savedBaselineShift = TextSavers.save(span.baselineShift, TextSavers.baselineShiftSaver, scope);
                Object savedTransform = TextSavers.save(span.geometricTransform, TextSavers.geometricTransformSaver, scope);
                LocaleListValue localeList = span.localeList;
                LocaleListValue emptyLocales = LocaleListValue.EMPTY;
                Object savedLocaleList = TextSavers.save(localeList, TextSavers.localeListSaver, scope);
                long background = span.background;
                Object savedBackground = TextSavers.save(new ColorValue(background), colorSaver, scope);
                Object savedDecoration = TextSavers.save(span.decoration, TextSavers.decorationSaver, scope);
                CanvasTarget shadow = span.shadow;
                CanvasTarget noShadow = CanvasTarget.NONE;
                Object savedShadow = TextSavers.save(shadow, TextSavers.shadowSaver, scope);
                // Values are computed first and placed afterwards; the slot indexes below, not the
                // order of computation, define the saved layout.
                items[0] = savedColor;
                items[1] = savedFontSize;
                items[2] = savedFontWeight;
                items[3] = savedFontStyle;
                items[4] = savedFontSynthesis;
                items[5] = placeholder;
                items[6] = fontFeatureSettings;
                items[7] = savedLetterSpacing;
                items[8] = savedBaselineShift;
                items[9] = savedTransform;
                items[10] = savedLocaleList;
                items[11] = savedBackground;
                items[12] = savedDecoration;
                items[13] = savedShadow;
                return ListFactory.newArrayListCopy(items);
            }
            default: {
                Object[] items = new Object[4];
                // Kind 29 and every other unlisted kind land here. The value must be LinkStyles,
                // and its four styles are saved with the span saver in the order normal, focused,
                // hovered, pressed.
                LinkStyles styles = (LinkStyles) any;
                TickerConfig style = styles.getStyle();
                StyleSaver spanSaver = TextSavers.spanSaver;
                items[0] = TextSavers.save(style, spanSaver, scope);
                items[1] = TextSavers.save(styles.getFocusedStyle(), spanSaver, scope);
                items[2] = TextSavers.save(styles.getHoveredStyle(), spanSaver, scope);
                items[3] = TextSavers.save(styles.getPressedStyle(), spanSaver, scope);
                return ListFactory.newArrayListCopy(items);
            }

        }
    }

    public final byte kind;
}
