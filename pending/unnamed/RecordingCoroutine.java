/*
 * Compose lambda that holds every argument of a grid screen and, when invoked with a Composer and
 * a changed-flag integer, passes them all on. Kind 0 renders MoviesGridComposables.moviesGrid with
 * a MoviesGridModel receiver and a LayoutStyle. Any other kind renders
 * ItemGridComposables.itemGrid with an ItemImplB receiver and an ItemLayoutStyle. receiver, kind
 * and extra are typed broadly so that one class serves both kinds; invoke casts them, so a
 * receiver that does not match the kind fails there with ClassCastException. Each call returns
 * Unit.
 */
package unnamed;

import kotlin.Unit;

public final class RecordingCoroutine implements SuspendFunction2 {
  public final boolean adult;

  public final boolean enabled;

  /**
   * 0 selects the movies grid; any other value selects the item grid.
   */
  public final byte stateIndex;

  public final Supplier2 actionA;
  public final Supplier2 actionB;
  public final Supplier2 handlerA;
  public final Supplier2 handlerB;
  public final Supplier2 handlerC;
  public final Supplier2 sinkA;
  public final Supplier2 sinkC;
  public final Invokable sourceA;
  public final Invokable sourceC;
  public final Invokable sourceD;
  public final Invokable sourceE;
  public final Invokable sourceF;
  public final Invokable mapperB;
  public final Invokable sinkB;
  public final Invokable mapperA;
  public final Invokable mapperC;
  public final SuspendFunction2 sourceB;
  /**
   * Cast in invoke to the grid model or ItemImplB, according to stateIndex.
   */
  public final Object receiver;
  /**
   * Cast in invoke to GridSlots for either kind.
   */
  public final Object extra;
  public final Options config;
  public final Enum kind;
  public final TopBarTrailingSlot holder;
  public final Combinable settings;
  public final int countA;
  public final int countB;
  public final int sizeA;
  public final int sizeB;

  /**
   * b becomes stateIndex. Every other stored argument goes to the field of the same name, in the
   * same order that invoke passes them to the grid call.
   */
  public RecordingCoroutine(Object receiver, int sizeA, int sizeB, Invokable sourceA,
      SuspendFunction2 sourceB, Invokable sourceC, Invokable sourceD,
      Invokable sourceE, Invokable sourceF, Supplier2 sinkA, Invokable sinkB,
      Supplier2 sinkC, Combinable settings, boolean enabled, Supplier2 handlerA,
      Supplier2 handlerB, Supplier2 handlerC, boolean adult, Options config, Enum kind,
      int countA, Invokable mapperA, TopBarTrailingSlot holder, Invokable mapperB, int countB,
      Invokable mapperC, Supplier2 actionA, Supplier2 actionB, Object extra, int unusedFlags,
      byte b) {
    this.stateIndex = b;
    this.receiver = receiver;
    this.sizeA = sizeA;
    this.sizeB = sizeB;
    this.sourceA = sourceA;
    this.sourceB = sourceB;
    this.sourceC = sourceC;
    this.sourceD = sourceD;
    this.sourceE = sourceE;
    this.sourceF = sourceF;
    this.sinkA = sinkA;
    this.sinkB = sinkB;
    this.sinkC = sinkC;
    this.settings = settings;
    this.enabled = enabled;
    this.handlerA = handlerA;
    this.handlerB = handlerB;
    this.handlerC = handlerC;
    this.adult = adult;
    this.config = config;
    this.kind = kind;
    this.countA = countA;
    this.mapperA = mapperA;
    this.holder = holder;
    this.mapperB = mapperB;
    this.countB = countB;
    this.mapperC = mapperC;
    this.actionA = actionA;
    this.actionB = actionB;
    this.extra = extra;
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    byte index = this.stateIndex;
    Unit unitValue = Unit.INSTANCE;
    Object extraValue = this.extra;
    Enum kindValue = this.kind;
    Object receiverValue = this.receiver;
    switch (index) {
      case 0:
        MoviesGridModel model = (MoviesGridModel) receiverValue;
        LayoutStyle layoutStyle = (LayoutStyle) kindValue;
        GridSlots slots = (GridSlots) extraValue;
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The mask handed to the grid is computed from 1 by updateChangedFlags, whatever the
        // caller passed.
        int changed = Assertions.updateChangedFlags(1);
        // The argument order must stay in step with moviesGrid's parameter list, because many
        // neighbouring parameters share a type and a swap would still compile.
        MoviesGridComposables.moviesGrid(model, this.sizeA, this.sizeB, this.sourceA,
            this.sourceB, this.sourceC, this.sourceD, this.sourceE, this.sourceF, this.sinkA,
            this.sinkB, this.sinkC, this.settings, this.enabled, this.handlerA, this.handlerB,
            this.handlerC, this.adult, this.config, layoutStyle, this.countA, this.mapperA,
            this.holder, this.mapperB, this.countB, this.mapperC, this.actionA, this.actionB,
            slots, composer, changed);
        return unitValue;
      default:
        ItemImplB itemImplB = (ItemImplB) receiverValue;
        ItemLayoutStyle itemLayoutStyle = (ItemLayoutStyle) kindValue;
        GridSlots slots2 = (GridSlots) extraValue;
        Composer composer2 = (Composer) obj;
        ((Integer) obj2).getClass();
        // Same fresh mask as kind 0.
        int changed2 = Assertions.updateChangedFlags(1);
        // Same pass-through as kind 0, with the item types; the list must match itemGrid's
        // parameters in the same way.
        ItemGridComposables.itemGrid(itemImplB, this.sizeA, this.sizeB, this.sourceA, this.sourceB, this.sourceC,
            this.sourceD, this.sourceE, this.sourceF, this.sinkA, this.sinkB, this.sinkC,
            this.settings, this.enabled, this.handlerA, this.handlerB, this.handlerC,
            this.adult, this.config, itemLayoutStyle, this.countA, this.mapperA, this.holder,
            this.mapperB, this.countB, this.mapperC, this.actionA, this.actionB, slots2,
            composer2, changed2);
        return unitValue;
    }
  }
}
