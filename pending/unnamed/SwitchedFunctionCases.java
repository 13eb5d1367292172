package unnamed;

import kotlin.collections.EmptyList;
import kotlin.Unit;
import android.content.res.Resources;

import java.util.List;

/**
 * SwitchedFunction's kinds 0 and 1, split off from it with their lines kept: each names a class with no
 * file yet (the drawing scope's lost names, SeriesPageState). Three function bodies in one class: each constructor fixes kind and what first, second and third
 * hold, and kind selects the branch in e.
 */
public final class SwitchedFunctionCases implements Invokable {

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
        }
        throw new IllegalStateException();
    }

    /**
     * Kind 1: series page content over list.
     */
    public SwitchedFunctionCases(List list, Resources resources, SeriesPageState seriesPageState, boolean z) {
        this.kind = 1;
        this.first = list;
        this.second = resources;
        this.third = seriesPageState;
        this.flag = z;
    }

    /**
     * Kind 0: conditional drawing, mirrored when flag is set.
     */
    public SwitchedFunctionCases(Supplier2 condition, boolean z, wd outline, f70 paint) {
        this.kind = 0;
        this.first = condition;
        this.flag = z;
        this.second = outline;
        this.third = paint;
    }
}
