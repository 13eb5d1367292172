/*
 * Builds the composable content of a text field as a lambda that the composer calls with itself
 * and a change mask. Each run sizes the field from the shared dimension state and can clamp it to
 * a line range. It then picks which selection edge to keep in view and chooses a vertical or
 * horizontal scroll modifier from the scroller's orientation. All modifiers are chained in a fixed
 * order and passed, with a remembered TextFieldContent lambda, to the content container. The
 * captured fields are set once at construction, and each run writes back only the scroller's
 * previousSelection.
 */
package unnamed;

public final class ComposableLazyList implements SuspendFunction2 {
    public final TextStyleSpec $textStyle;
    public final DimensionState $dimensionState;
    public final boolean $hasMinLine;
    private final int $minLines;
    public final int $maxLines;
    public final boolean $limitLines;
    public final ScrollerPosition $scrollerPosition;
    public final TextFieldValue $value;
    public final VisualTransform $visualTransform;
    public final Combinable $baseModifier;
    public final Combinable $stateModifier;
    public final Combinable $inputModifier;
    public final Combinable $layoutModifier;
    public final InteractionTracker $interaction;
    public final FieldState $fieldState;
    public final boolean $editable;
    public final FieldStyle $fieldStyle;
    public final FieldColors $colors;
    public final FieldCallback $callback;
    public final FieldDecoration $decoration;
    public final FieldScope $scope;

    /**
     * Stores every argument exactly as given without validation; the line range is checked only
     * later, inside invoke, through Coroutines.checkRange.
     */
    public ComposableLazyList(TextStyleSpec textStyle, DimensionState dimensionState, int minLines, int maxLines, boolean limitLines,
                              ScrollerPosition scrollerPosition, TextFieldValue value, VisualTransform visualTransform,
                              Combinable baseModifier, Combinable stateModifier, Combinable inputModifier, Combinable layoutModifier,
                              InteractionTracker interaction, FieldState fieldState, boolean editable, FieldStyle fieldStyle,
                              FieldColors colors, FieldCallback callback, FieldDecoration decoration, FieldScope scope) {
        this.$textStyle = textStyle;
        this.$dimensionState = dimensionState;
        // Whether minLines was non-zero is kept, along with the requested minimum line count.
        this.$hasMinLine = minLines != 0;
        this.$minLines = minLines;
        this.$maxLines = maxLines;
        this.$limitLines = limitLines;
        this.$scrollerPosition = scrollerPosition;
        this.$value = value;
        this.$visualTransform = visualTransform;
        this.$baseModifier = baseModifier;
        this.$stateModifier = stateModifier;
        this.$inputModifier = inputModifier;
        this.$layoutModifier = layoutModifier;
        this.$interaction = interaction;
        this.$fieldState = fieldState;
        this.$editable = editable;
        this.$fieldStyle = fieldStyle;
        this.$colors = colors;
        this.$callback = callback;
        this.$decoration = decoration;
        this.$scope = scope;
    }

    @Override
    public final Object invoke(Object object, Object integer) {
        Composer composer = (Composer) object;
        int changed = (Integer) integer;
        // The low two bits of the mask feed shouldRun; when it returns false nothing is rebuilt
        // and composer.skip() is called instead.
        if (composer.shouldRun(changed & 1, (changed & 3) != 2)) {
            DimensionState dimensionState = this.$dimensionState;
            float minSize = ((Dimension) dimensionState.dimension.getValue()).value;
            // a zero dimension leaves the upper bound open
            float maxSize = Dimension.isEqual(minSize, 0.0F) ? Float.NaN : minSize;
            // The dimension value serves as both the lower and the upper bound: 48 gives limit(48,
            // 48), while 0 gives limit(0, NaN).
            Combinable modifier = SizeModifiers.limit(IdentityModifier.INSTANCE, minSize, maxSize);
            int minLines = this.$minLines;
            int maxLines = this.$maxLines;
            // The range is checked before SizeNodeElement can be built from it.
            Coroutines.checkRange(minLines, maxLines);
            TextStyleSpec textStyle = this.$textStyle;
            // The line clamp is added only when limitLines is set and the range differs from the
            // default 1..Integer.MAX_VALUE; for example, 1..3 adds it and 1..MAX_VALUE does not.
            if ((minLines != 1 || maxLines != Integer.MAX_VALUE) && this.$limitLines) {
                modifier = modifier.combine(new SizeNodeElement(textStyle, minLines, maxLines));
            }
            // The supplier is kept in the composer's slot and rebuilt only when dimensionState has
            // changed or nothing has been remembered yet, so it stays bound to the current state
            // object.
            boolean stateChanged = composer.changed(dimensionState);
            Object remembered = composer.rememberedValue();
            if (stateChanged || remembered == ComposerConstants.EMPTY) {
                remembered = new TaskDispatcher3(dimensionState, (byte) 14);
                composer.updateRememberedValue(remembered);
            }
            Supplier2 supplier = (Supplier2) remembered;
            ScrollerPosition position = this.$scrollerPosition;
            AlignmentValue orientation = (AlignmentValue) position.orientation.getValue();
            TextFieldValue value = this.$value;
            long selection = value.selection;
            int rangeMin = TextRange.MinValue;
            // pick the selection edge that moved since the last pass
            int cursor = (int) (selection >> 32);
            long previous = position.previousSelection;
            // A selection packs two ints into one long. With a previous selection of (3,3) and a
            // current one of (3,7), the upper halves match, so the cursor becomes the lower half,
            // 7; if both halves match, TextRange.getStart decides.
            if (cursor == (int) (previous >> 32)) {
                cursor = (int) (selection & 0xffffffffL);
                if (cursor == (int) (previous & 0xffffffffL)) {
                    cursor = TextRange.getStart(selection);
                }
            }
            // This is written after the comparison, so the next run compares against this run's
            // selection.
            position.previousSelection = value.selection;
            AnnotatedText text = value.text;
            // The scroll modifier receives the text after the visual transformation, together with
            // the cursor chosen above.
            MappedText transformed = TextTransforms.apply(this.$visualTransform, text);
            int ordinal = orientation.ordinal();
            Combinable scrollModifier;
            // Ordinal 0 selects vertical scrolling and 1 selects horizontal; any other value calls
            // EventDispatcher.throwUnsupported, and the lambda returns null.
            if (ordinal != 0) {
                if (ordinal != 1) {
                    EventDispatcher.throwUnsupported();
                    return null;
                }
                scrollModifier = new HorizontalScrollModifier(position, cursor, transformed, supplier);
            } else {
                scrollModifier = new VerticalScrollModifier(position, cursor, transformed, supplier);
            }
            // The order of the chain matters: size limits and the line clamp come first, then
            // scrolling, the caller's base and state modifiers, the minimum size from the text
            // style, and finally the input and layout modifiers.
            Combinable combined = ObjectsUtil.chain(ModifierSupport.prepare(modifier)).combine(scrollModifier).combine(this.$baseModifier).combine(this.$stateModifier).combine(new MinSizeElement(textStyle)).combine(this.$inputModifier).combine(this.$layoutModifier);
            InteractionTracker interaction = this.$interaction;
            // The interaction tracker is applied over the whole chain. The inner content is
            // wrapped by ObjectsUtil.rememberLambda under a fixed key and receives maxLines and
            // this run's value.
            ImportHelpers.contentContainer(MediaUtil2.applyModifier(combined, interaction), ObjectsUtil.rememberLambda(1412697320, new TextFieldContent(this.$fieldState, dimensionState, this.$editable, this.$fieldStyle, this.$colors, this.$callback, value, this.$decoration, this.$scope, interaction, maxLines), composer), composer, 48);
        } else {
            composer.skip();
        }
        // Both the run and skip branches end here with the unit value; only the
        // unsupported-orientation branch returns null.
        return UnitValue.INSTANCE;
    }

}
