/*
 * Maps status, error and enum values to short fixed labels, and adds three string helpers: an
 * 8-digit SHA-256 hex prefix, a tag cleaner and a test for a numeric id in a URL. The enum mappers
 * switch on ordinal, so each label follows its constant's declaration position, and reordering an
 * enum changes them. A value with no label goes to Errors.fail(). Checked exceptions in the hash
 * and tag helpers leave unwrapped through rethrowUnchecked.
 */
package unnamed;

import android.database.SQLException;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.regex.Pattern;

public final class StatusLabels {
    public static String describeCheckStatus(CheckStatus status) {
        status.getClass();
        // AccountActive matches by type, so any instance counts; the others match their single
        // INSTANCE through equals.
        if (status instanceof AccountActive) {
            return "healthy";
        } else if (status.equals(SubscriptionInUse.INSTANCE)) {
            return "in_use";
        } else if (status.equals(LoginRefused.INSTANCE)) {
            return "login_refused";
        } else if (status.equals(ProviderBlocked.INSTANCE)) {
            return "forbidden";
        } else if (status.equals(AccountCheckFailed.INSTANCE)) {
            return "call_failed";
        } else if (status.equals(AccountUnchecked.INSTANCE)) {
            return "not_checked";
        }
        Errors.fail();
        return null;
    }

    public static String describeFailure(PlaybackEnd kind) {
        kind.getClass();
        // Ordinal 0 gives exhausted and ordinal 6 gives same_feed; a constant past 6 reaches
        // Errors.fail().
        switch (kind.ordinal()) {
            case 0:
                return "exhausted";
            case 1:
                return "timed_out";
            case 2:
                return "refused";
            case 3:
                return "dropped";
            case 4:
                return "no_network";
            case 5:
                return "unreachable";
            case 6:
                return "same_feed";
        }
        Errors.fail();
        return null;
    }

    public static String describeError(Renderer errorType) {
        errorType.getClass();
        if (errorType instanceof HttpStatus) {
            // Only HttpStatus brings a value into its label, built from its code and the text Http
            // by concatIntAndString.
            return StringHelpers.concatIntAndString(((HttpStatus) errorType).getCode(), "Http");
        } else if (errorType instanceof NetworkInfo) {
            return "Network";
        } else if (errorType instanceof UnreachableInfo) {
            return "Unreachable";
        } else if (errorType instanceof UnsupportedInfo) {
            return "Unsupported";
        } else if (errorType instanceof UrlHost) {
            return "Decoder";
        } else if (errorType instanceof NoFirstFrameInfo) {
            return "NoFirstFrame";
        } else if (errorType instanceof OtherInfo) {
            return "Other";
        } else if (errorType instanceof StalledInfo) {
            return "Stalled";
        } else if (errorType instanceof FrozenInfo) {
            return "Frozen";
        } else if (errorType.equals(UnavailableInfo.INSTANCE)) {
            return "Unavailable";
        }
        Errors.fail();
        return null;
    }

    public static String classifyException(Throwable throwable) {
        throwable.getClass();
        // Checks run top to bottom, so the first matching type wins. Both Android's and java.sql's
        // SQLException give db, and an unlisted type gets other instead of failing.
        if (throwable instanceof IOException) {
            return "io";
        } else if ((throwable instanceof SQLException) || (throwable instanceof java.sql.SQLException)) {
            return "db";
        } else if ((throwable instanceof GeneralSecurityException) || (throwable instanceof SourceException)) {
            return "crypto";
        } else if (throwable instanceof IllegalStateException) {
            return "state";
        } else if (throwable instanceof IllegalArgumentException) {
            return "arg";
        } else if (throwable instanceof SecurityException) {
            return "security";
        }
        return "other";
    }

    public static String sha256Prefix(String input) {
        try {
            input.getClass();
            StringBuilder sb = new StringBuilder();
            MessageDigest getInstance = MessageDigest.getInstance("SHA-256");
            // The text is encoded with TextCharsets.DEFAULT before hashing, so the label depends
            // on that charset.
            byte[] digest = getInstance.digest(input.getBytes(TextCharsets.DEFAULT));
            int i = 0;
            while (i < 4) {
                // Formats each of the first 4 digest bytes as two lowercase hex digits; %x treats
                // a Byte as unsigned, so -1 becomes ff.
                String format = String.format("%02x", Arrays.copyOf(new Object[]{Byte.valueOf(digest[i])}, 1));
                sb.append(format);
                i++;
            }
            return sb.toString();
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    public static String sanitizeTag(String raw) {
        char charAt;
        try {
            StringBuilder sb = new StringBuilder();
            int length = raw.length();
            for (int i = 0; i < length; i++) {
                charAt = raw.charAt(i);
                // Character.isLetterOrDigit also admits non-ASCII letters; for input a b/c! only
                // abc survives.
                if (Character.isLetterOrDigit(charAt) || charAt == '.' || charAt == '+' || charAt == '-') {
                    sb.append(charAt);
                }
            }
            String truncate = TextOps.truncate(32, sb.toString());
            // Passes 32 to TextOps.truncate; an empty result becomes -, so the tag is never empty.
            return truncate.length() == 0 ? "-" : truncate;
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    public static String describeStep(PlaybackTrigger step) {
        // A null step throws NullPointerException from ordinal(), as in describeReason and
        // describeStall.
        switch (step.ordinal()) {
            case 0:
                return "watch";
            case 1:
                return "step";
            case 2:
                return "fg";
            case 3:
                return "play";
            case 4:
                return "net";
            case 5:
                return "fallback";
            case 6:
                return "retry";
            case 7:
                return "grace";
            case 8:
                return "heal";
        }
        Errors.fail();
        return null;
    }

    public static boolean containsId(long id, String streamUrl) {
        String m = TextOps.substringAfter(streamUrl, "://", streamUrl);
        String after = TextOps.substringBefore('?', m, m);
        String before = TextOps.substringBefore('#', after, after);
        String path = TextOps.replaceChar('/', before, "");
        // The lookarounds forbid a digit just before or after, so 123 matches in ha123b but not in
        // ha1234b; removing slashes can join digits, as /12/3 becomes 123.
        Pattern pattern = Pattern.compile("(?<![0-9])" + id + "(?![0-9])");
        return pattern.matcher(path).find();
    }

    public static String describeReason(StreamError stopReason) {
        switch (stopReason.ordinal()) {
            case 0:
                return "channel";
            case 1:
                return "provider_unreachable";
            case 2:
                return "in_use";
            case 3:
                return "login";
            case 4:
                return "blocked";
            case 5:
                return "no_internet";
            case 6:
                return "same_feed";
        }
        Errors.fail();
        return null;
    }

    public static String describeStall(EventKind kind) {
        int ordinal = kind.ordinal();
        if (ordinal == 0) {
            // Ordinals 0 to 4 map to 10s, stall, drop, freeze and fail in turn.
            return "10s";
        }
        if (ordinal == 1) {
            return "stall";
        }
        if (ordinal == 2) {
            return "drop";
        }
        if (ordinal == 3) {
            return "freeze";
        }
        if (ordinal == 4) {
            return "fail";
        }
        Errors.fail();
        return null;
    }

    public static String describeSegmentType(Stage stage) {
        stage.getClass();
        int ordinal = stage.ordinal();
        // Ordinal 0 gives ts, 1 gives m3u8 and 2 gives other; a fourth constant reaches
        // Errors.fail().
        if (ordinal == 0) {
            return "ts";
        }
        if (ordinal == 1) {
            return "m3u8";
        }
        if (ordinal == 2) {
            return "other";
        }
        Errors.fail();
        return null;
    }

    /**
     * Generic erasure makes the cast a no-op, so a checked Throwable is thrown as is while callers
     * declare no checked exception; the RuntimeException return type lets them write throw.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
