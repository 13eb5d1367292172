package unnamed;

/**
 * DeferredAction3's kind 0 (a solid rect drawn over the content, which the pending ActionDispatcher7 kind 0 builds),
 * split off from it with its lines kept: the drawing classes it names have no file. Kinds 1 and 2 are built in
 * DeferredAction3.
 */
public final class DeferredAction3Kinds implements Invokable {

    public final byte kind;

    public final Object target;

    public final long id;

    public final long time;

    public final Object extra;

    public DeferredAction3Kinds(Object target, long id, long time, Object extra, byte kind) {
        this.kind = kind;
        this.target = target;
        this.id = id;
        this.time = time;
        this.extra = extra;
    }

    @Override
    public final Object invoke(Object t) {
        // Kind 0 draws a solid rect.
        switch (this.kind) {
            case 0: {
                SolidColor color = (SolidColor) this.target;
                CoroutineUtils shape = (CoroutineUtils) this.extra;

                DrawScopeDelegate scope = (DrawScopeDelegate) t;

                // Content is drawn first so the solid rect is painted over it.
                scope.drawContent2();

                DrawHelpers.drawSolidRect(
                   scope,
                   color,
                   this.id,
                   this.time,
                   0.0F,
                   shape,
                   0,
                   104);

                return UnitValue.INSTANCE;
            }
        }
        return UnitValue.INSTANCE;
    }
}
