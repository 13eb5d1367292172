package unnamed

/** One Accept-Language range, lower-cased: a language tag (RFC 4647) or the wildcard "*". */
val LANG_TAG_REGEX = Regex("[a-z]{1,8}(-[a-z0-9]{1,8})*|\\*")

/** An Accept-Language weight (RFC 9110 qvalue): 0 to 1 with at most three decimals. */
val QUALITY_REGEX = Regex("0(\\.[0-9]{0,3})?|1(\\.0{0,3})?")
