/*
 * Maps account states and failure exceptions to result objects, keeping no state between calls.
 * toAuthFailure turns an XtreamAccount into a StopInfo, or returns null when nothing blocks the
 * account. toErrorResult sorts network, parse and response exceptions into cancelled, not-found,
 * stop, refused or failed results, each with a short reason string. RETRY_DELAYS_MS holds four
 * delays: 15 minutes, 1 hour, 6 hours and 24 hours, in milliseconds.
 */
package unnamed;

import java.util.List;
import java.util.Locale;
import java.util.Objects;

public abstract class ErrorMapper {
  public static final List RETRY_DELAYS_MS = ComposeUtilKt.listOfVarargs(
      new Long[] {900000L, 3600000L, 21600000L, 86400000L});

  public static StopInfo toAuthFailure(XtreamAccount xtreamAccount) {
    FailureKind authKind = FailureKind.AUTH;
    // When allowedOutputFormatsField is false, the account fails as AUTH with reason auth0 before
    // its status is checked.
    if (!xtreamAccount.allowedOutputFormatsField) {
      return new StopInfo(authKind, "auth0");
    }
    AccountStatus status = xtreamAccount.status;
    AccountStatus bannedStatus = AccountStatus.BANNED;
    FailureKind bannedKind = FailureKind.BANNED;
    // BANNED and DISABLED both map to the BANNED kind and differ only in the reason string;
    // EXPIRED and OTHER map to AUTH with reason inactive; any other status, including null, gives
    // null.
    if (status == bannedStatus) {
      return new StopInfo(bannedKind, "banned");
    }
    if (status == AccountStatus.DISABLED) {
      return new StopInfo(bannedKind, "disabled");
    }
    if (status == AccountStatus.EXPIRED || status == AccountStatus.OTHER) {
      return new StopInfo(authKind, "inactive");
    }
    return null;
  }

  public static ErrorResult toErrorResult(Exception exception, boolean allowCancel) {
    int statusCode;
    if (exception instanceof NetworkException) {
      NetworkException networkException = (NetworkException) exception;
      NetworkFailure failure = networkException.reason;
      // A cancellation becomes CancelledResult only when allowCancel is true; otherwise it falls
      // through and becomes FailedResult canceled with the flag true.
      if (failure == NetworkFailure.CANCELED && allowCancel) {
        return CancelledResult.INSTANCE;
      }
      if (failure != NetworkFailure.HTTP_STATUS) {
        // A failure that is not an HTTP status becomes a FailedResult named after the failure in
        // lowercase, for example CONNECT_FAILED gives connect_failed; unknown-host and connect
        // failures pass false as the flag, all others true.
        if (failure != NetworkFailure.UNKNOWN_HOST && failure != NetworkFailure.CONNECT_FAILED) {
          return new FailedResult(Objects.requireNonNull(failure.name().toLowerCase(Locale.ROOT)),
              true);
        }
        return new FailedResult(Objects.requireNonNull(failure.name().toLowerCase(Locale.ROOT)),
            false);
      }
      Integer code = networkException.httpCode;
      // A missing HTTP code counts as 0, which matches none of the codes below and ends in the
      // final FailedResult.
      if (code != null) {
        statusCode = code.intValue();
      } else {
        statusCode = 0;
      }
      Long retryAfter = networkException.retryAfter;
      // 404 and 410 give NotFoundResult; 401 stops as AUTH; 403 and 429 are refused with the flag
      // true and 509 with false; 503 is refused only when retryAfter is set, otherwise it fails
      // like any other code.
      if (statusCode != 404 && statusCode != 410) {
        if (statusCode == 401) {
          return new StopInfo(FailureKind.AUTH, StringHelpers.concatIntAndString(statusCode, "http_"));
        }
        if (statusCode == 403 || statusCode == 429) {
          return new RefusedResult(retryAfter, StringHelpers.concatIntAndString(statusCode, "http_"),
              true);
        }
        if (statusCode == 509) {
          return new RefusedResult(retryAfter, StringHelpers.concatIntAndString(statusCode, "http_"),
              false);
        }
        if (statusCode == 503 && retryAfter != null) {
          return new RefusedResult(retryAfter, StringHelpers.concatIntAndString(statusCode, "http_"),
              false);
        }
        return new FailedResult(StringHelpers.concatIntAndString(statusCode, "http_"), true);
      }
      return NotFoundResult.INSTANCE;
    }
    if (exception instanceof ParseFailureException) {
      ParseFailure parseFailure = ((ParseFailureException) exception).failure;
      int ordinal = parseFailure.ordinal();
      // The parse failure is chosen by ordinal: 0 is not-found; 1, 2 and 4 fail with the
      // lowercased name; 3 stops as AUTH; any other ordinal goes to Errors.throwUnsupported.
      if (ordinal != 0) {
        if (ordinal != 1 && ordinal != 2) {
          if (ordinal == 3) {
            return new StopInfo(FailureKind.AUTH, "auth0");
          }
          if (ordinal != 4) {
            Errors.throwUnsupported();
            return null;
          }
        }
        return new FailedResult(Objects.requireNonNull(parseFailure.name().toLowerCase(Locale.ROOT)),
            true);
      }
      return NotFoundResult.INSTANCE;
    } else if (!(exception instanceof ResponseFailureException)) {
      return new FailedResult("io", true);
    } else {
      ParseFailure responseFailure = ((ResponseFailureException) exception).failure;
      // The response failure's ordinal is looked up in hr2's switch map; only mapped case 2 stops
      // as AUTH, and every other case fails with the lowercased name.
      switch (hr2.$SwitchMap$unnamed$vra[responseFailure.ordinal()]) {
        case 2:
          return new StopInfo(FailureKind.AUTH, "auth0");
        default:
          return new FailedResult(
              Objects.requireNonNull(responseFailure.name().toLowerCase(Locale.ROOT)), true);
      }
    }
  }
}
