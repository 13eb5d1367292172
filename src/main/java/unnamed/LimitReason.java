package unnamed;

/**
 * Why a guide file was cut short: a limit of LimitedXmlInputStream or XmltvParser was hit, the
 * stream's time or wire budget ran out, or the programme cap was reached (KEPT_CAP).
 */
public enum LimitReason {
    TOO_LARGE,
    GZIP_RATIO,
    WIDE_ENCODING,
    ENTITY_DECLARATION,
    OVERSIZED_RUN,
    OVERSIZED_TAG,
    DEEP_NESTING,
    TIME_UP,
    WIRE_BUDGET,
    KEPT_CAP
}
