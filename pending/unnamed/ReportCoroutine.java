package unnamed;

import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;

/**
 * Two suspend lambdas in one class: index 0 queries the schedule DAO, and any other index resets a
 * MutableState.
 */
public final class ReportCoroutine extends SuspendLambda2 implements SuspendFunction2 {
  public final byte stateIndex;

  public final Object source;
  public final long timeoutMillis;

  public ReportCoroutine(Object source, long timeoutMillis, ResultSink resultSink, byte b) {
    super(2, resultSink);
    this.stateIndex = b;
    this.source = source;
    this.timeoutMillis = timeoutMillis;
  }

  private final Object invoke(CoroutineScope coroutineScope, ResultSink resultSink) {
    switch (this.stateIndex) {
      case 0:
        // Index 0 returns runStep's result; other indexes discard it and return Unit.
        ReportCoroutine reportCoroutine = (ReportCoroutine) create(resultSink, coroutineScope);
        Unit unitValue = Unit.INSTANCE;
        return reportCoroutine.runStep(unitValue);
      default:
        ReportCoroutine reportCoroutine2 = (ReportCoroutine) create(resultSink, coroutineScope);
        Unit unitValue2 = Unit.INSTANCE;
        reportCoroutine2.runStep(unitValue2);
        return unitValue2;
    }
  }

  @Override
  public final ResultSink create(ResultSink resultSink, Object obj) {
    byte index = this.stateIndex;
    Object sourceValue = this.source;
    switch (index) {
      case 0:
        // create keeps the same index, so the copy runs the same branch with the same source.
        return new ReportCoroutine((GuideScheduleRepository) sourceValue, this.timeoutMillis,
            resultSink, (byte) 0);
      default:
        return new ReportCoroutine((MutableState) sourceValue, this.timeoutMillis, resultSink,
            (byte) 1);
    }
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    byte index = this.stateIndex;
    switch (index) {
      case 0:
        return invoke((CoroutineScope) obj, (ResultSink) obj2);
      default:
        return invoke((CoroutineScope) obj, (ResultSink) obj2);
    }
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    byte index = this.stateIndex;
    Object sourceValue = this.source;
    switch (index) {
      case 0:
        ResultKt.m(obj);
        // timeoutMillis is passed straight through as the query argument.
        return CollectionUtils.toResult(
            ((GuideScheduleRepository) sourceValue).database.scheduleDao().query(this.timeoutMillis));
      default:
        MutableState mutableState = (MutableState) sourceValue;
        ResultKt.m(obj);
        // A new StateValue is always stored, so every run leaves a distinct instance even when one
        // was already present.
        if (((StateValue) mutableState.getValue()) != null) {
          mutableState.setValue(null);
        }
        mutableState.setValue(new StateValue());
        return UnitValue.INSTANCE;
    }
  }
}
