package unnamed;

import kotlin.collections.EmptyList;
import kotlin.Unit;
import android.content.res.Resources;

import java.util.List;

/**
 * Three function bodies in one class: each constructor fixes kind and what first, second and third
 * hold, and kind selects the branch in e.
 */
public final class SwitchedFunction implements Invokable {

    public final byte kind;

    public final Object first;

    public final Object second;

    public final Object third;

    public final boolean flag;

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0: {
                Supplier2 condition = (Supplier2) this.first;
                wd outline = (wd) this.second;
                f70 paint = (f70) this.third;
                nw4 scope = (nw4) obj;
                scope.a();
                jj0 drawScope = scope.r;
                // When condition yields false, nothing is drawn.
                if (!((Boolean) condition.invoke()).booleanValue()) {
                    return Unit.INSTANCE;
                }
                if (this.flag) {
                    // Mirror horizontally around the center while drawing.
                    long center = drawScope.q0();
                    cp drawContext = drawScope.s;
                    long previousSize = drawContext.w();
                    drawContext.m().h();
                    try {
                        ((ProviderHolder) drawContext.s).scale(-1.0f, 1.0f, center);
                        DrawHelpers.drawWith(scope, outline, paint);
                    } finally {
                        CommonHelpers.restoreCanvas(drawContext, previousSize);
                    }
                } else {
                    DrawHelpers.drawWith(scope, outline, paint);
                }
                return Unit.INSTANCE;
            }
            case 1: {
                List list = (List) this.first;
                Resources res = (Resources) this.second;
                SeriesPageState state = (SeriesPageState) this.third;
                pz4 scope = (pz4) obj;
                // The count passed is list.size(), and both the accessor and the content are built
                // over the same list.
                pz4.b(scope, list.size(), new ItemAccessor(list, (byte) 5), new DisplayCallback(-295650411, true, new PageContent(list, res, state, this.flag)));
                return Unit.INSTANCE;
            }
            default: {
                CatalogueKeyProvider provider = (CatalogueKeyProvider) this.first;
                String input = (String) this.second;
                CredentialKey credential = (CredentialKey) this.third;
                boolean booleanValue = ((Boolean) obj).booleanValue();
                ProviderHolder cipher = provider.cipher;
                // With flag set, input is encoded with u11.a and transformed as bytes, with obj's
                // boolean passed along; otherwise obj is ignored.
                if (this.flag) {
                    byte[] bytes = input.getBytes(u11.a);
                    return ProviderHolder.encrypt(bytes, credential, new DispatchTask4(cipher, credential, booleanValue));
                }
                return cipher.encryptString(input, credential);
            }
        }
    }

    /**
     * Kind 1: series page content over list.
     */
    public SwitchedFunction(List list, Resources resources, SeriesPageState seriesPageState, boolean z) {
        this.kind = 1;
        this.first = list;
        this.second = resources;
        this.third = seriesPageState;
        this.flag = z;
    }

    /**
     * Kind 2: transforms input with provider's cipher.
     */
    public SwitchedFunction(boolean z, CatalogueKeyProvider provider, String input, CredentialKey credential) {
        this.kind = 2;
        this.flag = z;
        this.first = provider;
        this.second = input;
        this.third = credential;
    }

    /**
     * Kind 0: conditional drawing, mirrored when flag is set.
     */
    public SwitchedFunction(Supplier2 condition, boolean z, wd outline, f70 paint) {
        this.kind = 0;
        this.first = condition;
        this.flag = z;
        this.second = outline;
        this.third = paint;
    }
}
