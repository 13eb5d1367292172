/*
 * Dispatches on the opcode fixed at construction to one of several focus, draw or layer callbacks,
 * all fed by the same supplier. Focus cases run the supplier only when focused, draw cases draw
 * the content before running it, and layer cases turn the supplied number into an alpha. Every
 * case returns Unit except opcode 5.
 */
package unnamed;

import androidx.compose.ui.focus.FocusState;

import kotlin.Unit;
import androidx.compose.ui.graphics.GraphicsLayerScope;
import androidx.compose.ui.graphics.drawscope.ContentDrawScope;

/**
 * One callable whose behavior is picked by opcode. Each case casts the argument to a different
 * type, so the opcode must match what the caller passes or the cast throws ClassCastException.
 * Opcodes 0, 1, 6 and 15 are split off into OpcodeFunctionCases (pending/).
 */
public final class OpcodeFunction implements Invokable {
    public final Supplier2 source;
    public final byte opcode;

    public OpcodeFunction(Supplier2 source, byte b) {
        this.opcode = b;
        this.source = source;
    }

    @Override
    public final Object invoke(Object obj) {
        byte b = this.opcode;
        Unit unit = Unit.INSTANCE;
        Supplier2 supplier = this.source;
        switch (b) {
            case 0:
            case 1:
            case 6:
            case 15:
                // These opcodes fail at once with an IllegalArgumentException that names the
                // opcode, instead of reaching a wrong cast.
                throw new IllegalArgumentException("OpcodeFunction opcode " + b + " is in OpcodeFunctionCases");
            case 2:
                // Opcodes 2, 3 and 4 behave identically.
                FocusState subscriptionContext = (FocusState) obj;
                subscriptionContext.getClass();
                // The supplier runs only while focused. Its result is
                // discarded.
                if (subscriptionContext.isFocused()) {
                    supplier.get();
                }
                return unit;
            case 3:
                FocusState subscriptionContext2 = (FocusState) obj;
                subscriptionContext2.getClass();
                if (subscriptionContext2.isFocused()) {
                    supplier.get();
                }
                return unit;
            case 4:
                FocusState subscriptionContext3 = (FocusState) obj;
                subscriptionContext3.getClass();
                if (subscriptionContext3.isFocused()) {
                    supplier.get();
                }
                return unit;
            case 5:
                // The argument only has to be non-null, since getClass throws NullPointerException
                // for null; the supplier's value is returned unchanged.
                obj.getClass();
                return supplier.get();
            case 7:
                // Opcodes 7 to 13 behave identically: the content draws first, so any drawing the
                // supplier does comes after it.
                ContentDrawScope drawScopeDelegate = (ContentDrawScope) obj;
                drawScopeDelegate.getClass();
                drawScopeDelegate.drawContent();
                supplier.get();
                return unit;
            case 8:
                ContentDrawScope drawScopeDelegate2 = (ContentDrawScope) obj;
                drawScopeDelegate2.getClass();
                drawScopeDelegate2.drawContent();
                supplier.get();
                return unit;
            case 9:
                ContentDrawScope drawScopeDelegate3 = (ContentDrawScope) obj;
                drawScopeDelegate3.getClass();
                drawScopeDelegate3.drawContent();
                supplier.get();
                return unit;
            case 10:
                ContentDrawScope drawScopeDelegate4 = (ContentDrawScope) obj;
                drawScopeDelegate4.getClass();
                drawScopeDelegate4.drawContent();
                supplier.get();
                return unit;
            case 11:
                ContentDrawScope drawScopeDelegate5 = (ContentDrawScope) obj;
                drawScopeDelegate5.getClass();
                drawScopeDelegate5.drawContent();
                supplier.get();
                return unit;
            case 12:
                ContentDrawScope drawScopeDelegate6 = (ContentDrawScope) obj;
                drawScopeDelegate6.getClass();
                drawScopeDelegate6.drawContent();
                supplier.get();
                return unit;
            case 13:
                ContentDrawScope drawScopeDelegate7 = (ContentDrawScope) obj;
                drawScopeDelegate7.getClass();
                drawScopeDelegate7.drawContent();
                supplier.get();
                return unit;
            case 14:
                GraphicsLayerScope layerProperties = (GraphicsLayerScope) obj;
                layerProperties.getClass();
                // The supplier's number is used directly as the layer's alpha.
                layerProperties.setAlpha(((Number) supplier.get()).floatValue());
                return unit;
            default:
                // Every opcode not listed, including 16 and above and negative values, sets alpha
                // to one minus the supplier's number, so 0.25 gives 0.75.
                GraphicsLayerScope layerProperties2 = (GraphicsLayerScope) obj;
                layerProperties2.getClass();
                layerProperties2.setAlpha(1.0f - ((Number) supplier.get()).floatValue());
                return unit;
        }
    }
}
