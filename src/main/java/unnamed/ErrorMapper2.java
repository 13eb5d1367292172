/*
 * Maps a PlaybackException to a Renderer describing the failure and checks whether a string is an
 * http or https URL. A cause found by the UNREACHABLE filter decides the result before errorCode
 * is looked at. Otherwise errorCode picks the kind, and the optional source can turn network codes
 * into an unreachable result.
 */
package unnamed;

import androidx.media3.common.PlaybackException;
import java.util.Locale;
import java.util.Set;
import kotlin.sequences.Sequence;

public abstract class ErrorMapper2 {

    public static final Set hlsMimeTypes = CollectionUtils2.setOf(new String[]{"application/vnd.apple.mpegurl", "application/vnd.apple.mpegurl.audio", "application/x-mpegurl", "audio/mpegurl", "audio/x-mpegurl", "application/mpegurl"});
    public static final Set drmErrorCodes = CollectionUtils2.setOf(new Integer[]{5001, 5002, 5004});
    public static final Set networkErrorCodes = CollectionUtils2.setOf(new Integer[]{4001, 4003});
    public static final Set surroundAudioMimeTypes = CollectionUtils2.setOf(new String[]{"audio/ac3", "audio/eac3", "audio/eac3-joc", "audio/vnd.dts", "audio/vnd.dts.hd", "audio/true-hd", "audio/mlp"});

    public static final Renderer mapException(PlaybackException playbackException, String defaultMessage, HostAddress source) {
        Throwable first = playbackException.getCause();
        // Walks a sequence seeded with the exception's cause and keeps the first element the
        // UNREACHABLE filter accepts; a match returns right away with its path and line.
        Sequence chain = CollectionUtils.generate(new MappingFunction3((byte) 7), first);
        ErrorFilters errorFilters = ErrorFilters.UNREACHABLE;
        UnreachableException cause = (UnreachableException) CollectionUtils.firstOrNull(new TransformingIterable(chain, true, errorFilters));
        if (cause != null) {
            return new UnreachableInfo(cause.getPath(), cause.getLine());
        }
        Throwable second = playbackException.getCause();
        Sequence chain2 = CollectionUtils.generate(new MappingFunction3((byte) 8), second);
        ErrorFilters errorFilters2 = ErrorFilters.HTTP_RESPONSE;
        // This HTTP cause is read only for code 2004, where a missing cause gives status 0.
        HttpResponseException cause2 = (HttpResponseException) CollectionUtils.firstOrNull(new TransformingIterable(chain2, true, errorFilters2));
        int errorCode = playbackException.errorCode;
        // Codes 1002 and any code not listed both give OtherInfo with the default message.
        switch (errorCode) {
            case 1002:
                return new OtherInfo(defaultMessage);
            case 1003:
            case 2000:
            case 2001:
            case 2002:
                // For these codes a non-null source wins and is reported as unreachable at its
                // path and line; otherwise a NetworkInfo is returned.
                if (source != null) {
                    return new UnreachableInfo(source.getPath(), source.getLine());
                }
                return new NetworkInfo(defaultMessage);
            case 2003:
            case 3001:
            case 3002:
            case 3003:
            case 3004:
            case 4004:
            case 4005:
                return new UnsupportedInfo(defaultMessage);
            case 2004:
                return new HttpStatus(cause2 != null ? cause2.code : 0, defaultMessage);
            case 4001:
            case 4002:
            case 4003:
                return new UrlHost(defaultMessage);
            default:
                return new OtherInfo(defaultMessage);
        }
    }

    public static final boolean isHttpUrl(String str) {
        String trimmed = StringUtils.trim(str).toString();
        int secondSlash = StringUtils.indexOf(trimmed, "://", 0, false, 6);
        if (secondSlash > 0) {
            String protocol = trimmed.substring(0, secondSlash);
            Locale locale = Locale.ROOT;
            String lowerCase = CaseUtils.toLowerCase(locale, protocol, locale);
            if (lowerCase.equals("http") || lowerCase.equals("https")) {
                String afterSlashes = trimmed.substring(secondSlash + 3);
                if (afterSlashes.length() > 0) {
                    return afterSlashes.charAt(0) != '/';
                }
                return false;
            }
            return false;
        }
        return false;
    }
}
