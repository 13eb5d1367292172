/*
 * Holds static lookup tables that pair alias strings with country or region codes, plus two lists
 * of plain short strings. Each table is a public static final List built once during class
 * initialization: four come from field initializers and six from the static block, and each is
 * made from an array or varargs handed to ComposeUtilKt helpers. Mapped values are either
 * two-letter uppercase country codes or one of eight region codes (INT, ARAB, LATAM, EXYU, AFR,
 * ASIA, CARIB, KURD). Each of those eight also appears as its own key in REGION_ALIASES. The class
 * declares no methods, so readers take the lists directly.
 */
package unnamed;

import java.util.List;

/**
 * Lookup tables that map alias words or codes to country or region codes.
 */
public abstract class CountryAliasTables {
    /**
     * Holds six lowercase two-letter Strings rather than Pair3 entries, so a reader iterating this
     * raw List must treat the elements as String, unlike the alias tables below.
     */
    public static final List AMBIGUOUS_DOMAIN_SUFFIXES = ComposeUtilKt.listOfVarargs(new String[]{"tv", "fm", "io", "cc", "to", "ws"});
    /**
     * Five uppercase Strings, not pairs. "AM" here is also the code value of the single key at
     * index 44 of NATIONALITY_ALIASES, so the same two letters occur both as a listed token and as
     * a mapped country code.
     */
    public static final List AMBIGUOUS_UPPERCASE_TOKENS = ComposeUtilKt.listOfVarargs(new String[]{"TV", "FM", "AM", "SD", "HD"});
    /**
     * A one-element list whose only pair is built with the Pair3 constructor and maps an escaped
     * key to RU. RU is also the target of eight NATIONALITY_ALIASES entries.
     */
    public static final List CYRILLIC_COUNTRY_ALIASES = ComposeUtilKt.listOfSingle(new Pair3("\u0424\u0435\u0434\u0435\u0440\u0430\u043b\u044c\u043d\u044b\u0435", "RU"));
    /**
     * Five pairs with lowercase two-letter keys. Only "uk" (GB) and "qc" (CA) map to country
     * codes. The other three map to region codes that also key themselves in REGION_ALIASES, for
     * example "la" to LATAM, whose full-name forms sit at indexes 19 to 30 there.
     */
    public static final List SHORT_CODE_ALIASES = ComposeUtilKt.listOfVarargs(new Pair3[]{new Pair3("uk", "GB"), new Pair3("ar", "ARAB"), new Pair3("la", "LATAM"), new Pair3("ku", "KURD"), new Pair3("qc", "CA")});
    /**
     * These six blank finals get no initializer, so Java requires the static block to assign each
     * exactly once before it ends. Fields 10 to 13 are initialized first, in textual order, before
     * the block runs.
     */
    public static final List REGION_ALIASES;
    public static final List COUNTRY_NAME_ALIASES;
    public static final List NATIONALITY_ALIASES;
    public static final List REGION_CODE_ALIASES;
    public static final List ARABIC_COUNTRY_ALIASES;
    public static final List KEYWORD_ALIASES;

    static {
        Pair3[] pairArr = new Pair3[64];
        pairArr[0] = new Pair3("INT", "INT");
        pairArr[1] = new Pair3("INTL", "INT");
        pairArr[2] = new Pair3("International", "INT");
        Pair3 pair2 = new Pair3("Internacional", "INT");
        Pair3 pair3 = new Pair3("Internazionale", "INT");
        Pair3 pair4 = new Pair3("Uluslararas\u0131", "INT");
        // ARAB entries are not contiguous in the array. pair5 to pair17 land at indexes 6 to 18,
        // and "ARABIA" is appended at index 63.
        Pair3 pair5 = new Pair3("ARAB", "ARAB");
        Pair3 pair6 = new Pair3("ARABIC", "ARAB");
        Pair3 pair7 = new Pair3("Arabe", "ARAB");
        Pair3 pair8 = new Pair3("Arabisch", "ARAB");
        pairArr[3] = pair2;
        Pair3 pair9 = new Pair3("Arabo", "ARAB");
        Pair3 pair10 = new Pair3("Arap", "ARAB");
        Pair3 pair11 = new Pair3("Arap\u00e7a", "ARAB");
        Pair3 pair12 = new Pair3("Arabskie", "ARAB");
        // These five escaped keys (pair13 to pair17) land at indexes 14 to 18 and all map to ARAB,
        // so every one of them yields the same code as the Latin-script forms above.
        Pair3 pair13 = new Pair3("\u0639\u0631\u0628\u064a", "ARAB");
        Pair3 pair14 = new Pair3("\u0639\u0631\u0628\u064a\u0629", "ARAB");
        Pair3 pair15 = new Pair3("\u0639\u0631\u0628\u064a\u0647", "ARAB");
        Pair3 pair16 = new Pair3("\u0627\u0644\u0639\u0631\u0628\u064a\u0629", "ARAB");
        Pair3 pair17 = new Pair3("\u0627\u0644\u0639\u0631\u0628\u064a\u0647", "ARAB");
        // The twelve LATAM keys (pair18 to pair29) fill indexes 19 to 30. Several contain spaces,
        // so keys here are multi-word phrases, not single tokens.
        Pair3 pair18 = new Pair3("LATAM", "LATAM");
        Pair3 pair19 = new Pair3("Latin America", "LATAM");
        Pair3 pair20 = new Pair3("Latino", "LATAM");
        Pair3 pair21 = new Pair3("Latinoamerica", "LATAM");
        Pair3 pair22 = new Pair3("Latinoam\u00e9rica", "LATAM");
        Pair3 pair23 = new Pair3("America Latina", "LATAM");
        Pair3 pair24 = new Pair3("Am\u00e9rica Latina", "LATAM");
        Pair3 pair25 = new Pair3("Am\u00e9rique latine", "LATAM");
        Pair3 pair26 = new Pair3("Lateinamerika", "LATAM");
        Pair3 pair27 = new Pair3("Latin Amerika", "LATAM");
        Pair3 pair28 = new Pair3("Latijns-Amerika", "LATAM");
        Pair3 pair29 = new Pair3("Ameryka \u0141aci\u0144ska", "LATAM");
        // The six EXYU keys fill indexes 31 to 36. REGION_CODE_ALIASES adds a seventh route to
        // EXYU through the short key "ex".
        Pair3 pair30 = new Pair3("EXYU", "EXYU");
        Pair3 pair31 = new Pair3("EX-YU", "EXYU");
        Pair3 pair32 = new Pair3("Ex Yugoslavia", "EXYU");
        Pair3 pair33 = new Pair3("Ex-Yugoslavia", "EXYU");
        Pair3 pair34 = new Pair3("Eski Yugoslavya", "EXYU");
        Pair3 pair35 = new Pair3("Yugoslavia", "EXYU");
        // The six AFR keys fill indexes 37 to 42. "af" in REGION_CODE_ALIASES also maps to AFR.
        Pair3 pair36 = new Pair3("AFR", "AFR");
        Pair3 pair37 = new Pair3("Africa", "AFR");
        pairArr[4] = pair3;
        Pair3 pair38 = new Pair3("African", "AFR");
        Pair3 pair39 = new Pair3("Afrique", "AFR");
        Pair3 pair40 = new Pair3("Afrika", "AFR");
        Pair3 pair41 = new Pair3("\u00c1frica", "AFR");
        // The six ASIA keys fill indexes 43 to 48, followed by the seven CARIB keys at 49 to 55.
        Pair3 pair42 = new Pair3("ASIA", "ASIA");
        Pair3 pair43 = new Pair3("Asian", "ASIA");
        pairArr[5] = pair4;
        pairArr[6] = pair5;
        Pair3 pair44 = new Pair3("Asie", "ASIA");
        Pair3 pair45 = new Pair3("Asien", "ASIA");
        Pair3 pair46 = new Pair3("Asya", "ASIA");
        Pair3 pair47 = new Pair3("Azja", "ASIA");
        Pair3 pair48 = new Pair3("CARIB", "CARIB");
        Pair3 pair49 = new Pair3("Caribbean", "CARIB");
        Pair3 pair50 = new Pair3("Caribe", "CARIB");
        Pair3 pair51 = new Pair3("Cara\u00efbes", "CARIB");
        Pair3 pair52 = new Pair3("Karibik", "CARIB");
        Pair3 pair53 = new Pair3("Caraibi", "CARIB");
        Pair3 pair54 = new Pair3("Karayipler", "CARIB");
        // The seven KURD keys fill indexes 56 to 62. SHORT_CODE_ALIASES maps "ku" to the same
        // code.
        Pair3 pair55 = new Pair3("KURD", "KURD");
        Pair3 pair56 = new Pair3("KURDISH", "KURD");
        Pair3 pair57 = new Pair3("Kurdi", "KURD");
        Pair3 pair58 = new Pair3("K\u00fcrt", "KURD");
        Pair3 pair59 = new Pair3("K\u00fcrt\u00e7e", "KURD");
        Pair3 pair60 = new Pair3("Kurdistan", "KURD");
        Pair3 pair61 = new Pair3("K\u00fcrdistan", "KURD");
        // This is the last entry created and lands in the final slot, index 63. ARAB therefore has
        // keys both early and at the very end of the list.
        Pair3 pair62 = new Pair3("ARABIA", "ARAB");
        // From here each local pairN is written to index N + 1, for N from 6 to 62. For example,
        // pair36 ("AFR") goes to index 37.
        pairArr[7] = pair6;
        pairArr[8] = pair7;
        pairArr[9] = pair8;
        pairArr[10] = pair9;
        pairArr[11] = pair10;
        pairArr[12] = pair11;
        pairArr[13] = pair12;
        pairArr[14] = pair13;
        pairArr[15] = pair14;
        pairArr[16] = pair15;
        pairArr[17] = pair16;
        pairArr[18] = pair17;
        pairArr[19] = pair18;
        pairArr[20] = pair19;
        pairArr[21] = pair20;
        pairArr[22] = pair21;
        pairArr[23] = pair22;
        pairArr[24] = pair23;
        pairArr[25] = pair24;
        pairArr[26] = pair25;
        pairArr[27] = pair26;
        pairArr[28] = pair27;
        pairArr[29] = pair28;
        pairArr[30] = pair29;
        pairArr[31] = pair30;
        pairArr[32] = pair31;
        pairArr[33] = pair32;
        pairArr[34] = pair33;
        pairArr[35] = pair34;
        pairArr[36] = pair35;
        pairArr[37] = pair36;
        pairArr[38] = pair37;
        pairArr[39] = pair38;
        pairArr[40] = pair39;
        pairArr[41] = pair40;
        pairArr[42] = pair41;
        pairArr[43] = pair42;
        pairArr[44] = pair43;
        pairArr[45] = pair44;
        pairArr[46] = pair45;
        pairArr[47] = pair46;
        pairArr[48] = pair47;
        pairArr[49] = pair48;
        pairArr[50] = pair49;
        pairArr[51] = pair50;
        pairArr[52] = pair51;
        pairArr[53] = pair52;
        pairArr[54] = pair53;
        pairArr[55] = pair54;
        pairArr[56] = pair55;
        pairArr[57] = pair56;
        pairArr[58] = pair57;
        pairArr[59] = pair58;
        pairArr[60] = pair59;
        pairArr[61] = pair60;
        pairArr[62] = pair61;
        pairArr[63] = pair62;
        // The list is built only after all 64 slots are set, and it keeps the array's index order,
        // not the order in which the locals were created.
        REGION_ALIASES = ComposeUtilKt.listOfVarargs(pairArr);
        // All 74 locals are created first and then written in creation order: pairN goes to index
        // N - 63, so pair63 is index 0 and pair136 is index 73.
        Pair3[] pairArr2 = new Pair3[74];
        // The ten GB keys at indexes 0 to 9 cover the constituent-country names and their
        // escaped-letter forms. SHORT_CODE_ALIASES adds "uk" and NATIONALITY_ALIASES adds
        // "British" for the same code.
        Pair3 pair63 = new Pair3("England", "GB");
        Pair3 pair64 = new Pair3("Great Britain", "GB");
        Pair3 pair65 = new Pair3("Britain", "GB");
        Pair3 pair66 = new Pair3("\u0130ngiltere", "GB");
        Pair3 pair67 = new Pair3("Scotland", "GB");
        Pair3 pair68 = new Pair3("\u0130sko\u00e7ya", "GB");
        Pair3 pair69 = new Pair3("Wales", "GB");
        Pair3 pair70 = new Pair3("Galler", "GB");
        Pair3 pair71 = new Pair3("Northern Ireland", "GB");
        Pair3 pair72 = new Pair3("Kuzey \u0130rlanda", "GB");
        // The five US keys fill indexes 10 to 14. "Amerika" here maps to US, while "Latin Amerika"
        // in REGION_ALIASES maps to LATAM, so one table's key can appear inside another table's
        // key.
        Pair3 pair73 = new Pair3("USA", "US");
        Pair3 pair74 = new Pair3("United States of America", "US");
        Pair3 pair75 = new Pair3("ABD", "US");
        Pair3 pair76 = new Pair3("Amerika", "US");
        Pair3 pair77 = new Pair3("Amerika Birle\u015fik Devletleri", "US");
        // TR has two keys here at indexes 15 and 16, plus a third at index 63 and one more at
        // index 2 of NATIONALITY_ALIASES.
        Pair3 pair78 = new Pair3("Turkey", "TR");
        Pair3 pair79 = new Pair3("Turkiye", "TR");
        Pair3 pair80 = new Pair3("Czech Republic", "CZ");
        Pair3 pair81 = new Pair3("Macedonia", "MK");
        Pair3 pair82 = new Pair3("Makedonya", "MK");
        // The four BA keys fill indexes 20 to 23. "Bosnia" is a prefix of the two longer BA forms,
        // and all of them map to the same code.
        Pair3 pair83 = new Pair3("Bosnia", "BA");
        Pair3 pair84 = new Pair3("Bosna Hersek", "BA");
        Pair3 pair85 = new Pair3("Bosnia and Herzegovina", "BA");
        Pair3 pair86 = new Pair3("Bosnia-Herzegovina", "BA");
        Pair3 pair87 = new Pair3("Ivory Coast", "CI");
        Pair3 pair88 = new Pair3("Macao", "MO");
        Pair3 pair89 = new Pair3("Macau", "MO");
        Pair3 pair90 = new Pair3("Hong Kong", "HK");
        Pair3 pair91 = new Pair3("Palestine", "PS");
        Pair3 pair92 = new Pair3("Palestina", "PS");
        Pair3 pair93 = new Pair3("Filistin", "PS");
        Pair3 pair94 = new Pair3("Bonaire", "BQ");
        // The three CD keys sit at indexes 32 to 34, before the two CG keys at 35 and 36. "Congo"
        // alone maps to CG even though it appears inside every CD key, so a scan that stops at the
        // first match in list order would reach a CD key first.
        Pair3 pair95 = new Pair3("Democratic Republic of the Congo", "CD");
        Pair3 pair96 = new Pair3("DR Congo", "CD");
        Pair3 pair97 = new Pair3("Congo DR", "CD");
        Pair3 pair98 = new Pair3("Republic of the Congo", "CG");
        Pair3 pair99 = new Pair3("Congo", "CG");
        Pair3 pair100 = new Pair3("Myanmar", "MM");
        Pair3 pair101 = new Pair3("Burma", "MM");
        // The four AE keys fill indexes 39 to 42. One more escaped AE key sits at index 68.
        Pair3 pair102 = new Pair3("Bae", "AE");
        Pair3 pair103 = new Pair3("UAE", "AE");
        Pair3 pair104 = new Pair3("Emirates", "AE");
        Pair3 pair105 = new Pair3("United Arab Emirates", "AE");
        Pair3 pair106 = new Pair3("Cezair", "DZ");
        Pair3 pair107 = new Pair3("Cezayir", "DZ");
        Pair3 pair108 = new Pair3("Libia", "LY");
        Pair3 pair109 = new Pair3("Kosovo", "XK");
        Pair3 pair110 = new Pair3("Kosova", "XK");
        Pair3 pair111 = new Pair3("Hellas", "GR");
        Pair3 pair112 = new Pair3("Persia", "IR");
        Pair3 pair113 = new Pair3("Holland", "NL");
        Pair3 pair114 = new Pair3("Korea", "KR");
        Pair3 pair115 = new Pair3("Vatican", "VA");
        Pair3 pair116 = new Pair3("Cape Verde", "CV");
        Pair3 pair117 = new Pair3("East Timor", "TL");
        Pair3 pair118 = new Pair3("Swaziland", "SZ");
        Pair3 pair119 = new Pair3("Saint Vincent and the Grenadines", "VC");
        // The two CA keys at indexes 57 and 58 differ only by one escaped letter.
        // SHORT_CODE_ALIASES maps "qc" to CA as well.
        Pair3 pair120 = new Pair3("Qu\u00e9bec", "CA");
        Pair3 pair121 = new Pair3("Quebec", "CA");
        Pair3 pair122 = new Pair3("Bulgariya", "BG");
        Pair3 pair123 = new Pair3("Suomen", "FI");
        Pair3 pair124 = new Pair3("\u00cdslands", "IS");
        Pair3 pair125 = new Pair3("Russain", "RU");
        Pair3 pair126 = new Pair3("Turksih", "TR");
        Pair3 pair127 = new Pair3("Netherland", "NL");
        Pair3 pair128 = new Pair3("Saudi", "SA");
        // The five escaped keys at indexes 66 to 70 map, in order, to SA, SA, AE, PS and SS. Each
        // shares its code with a Latin-script key earlier in this table except SS, which appears
        // only here.
        Pair3 pair129 = new Pair3("\u0627\u0644\u0633\u0639\u0648\u062f\u064a\u0629", "SA");
        Pair3 pair130 = new Pair3("\u0627\u0644\u0633\u0639\u0648\u062f\u064a\u0647", "SA");
        Pair3 pair131 = new Pair3("\u0627\u0644\u0625\u0645\u0627\u0631\u0627\u062a", "AE");
        Pair3 pair132 = new Pair3("\u0641\u0644\u0633\u0637\u064a\u0646", "PS");
        Pair3 pair133 = new Pair3("\u062c\u0646\u0648\u0628 \u0633\u0648\u062f\u0627\u0646", "SS");
        // The last three entries (indexes 71 to 73) give ME two keys and RS one.
        Pair3 pair134 = new Pair3("Crna Gora", "ME");
        Pair3 pair135 = new Pair3("Cma Gora", "ME");
        Pair3 pair136 = new Pair3("Srbija", "RS");
        // This run writes pair63 through pair136 into consecutive indexes with no gaps, which
        // fills all 74 slots exactly.
        pairArr2[0] = pair63;
        pairArr2[1] = pair64;
        pairArr2[2] = pair65;
        pairArr2[3] = pair66;
        pairArr2[4] = pair67;
        pairArr2[5] = pair68;
        pairArr2[6] = pair69;
        pairArr2[7] = pair70;
        pairArr2[8] = pair71;
        pairArr2[9] = pair72;
        pairArr2[10] = pair73;
        pairArr2[11] = pair74;
        pairArr2[12] = pair75;
        pairArr2[13] = pair76;
        pairArr2[14] = pair77;
        pairArr2[15] = pair78;
        pairArr2[16] = pair79;
        pairArr2[17] = pair80;
        pairArr2[18] = pair81;
        pairArr2[19] = pair82;
        pairArr2[20] = pair83;
        pairArr2[21] = pair84;
        pairArr2[22] = pair85;
        pairArr2[23] = pair86;
        pairArr2[24] = pair87;
        pairArr2[25] = pair88;
        pairArr2[26] = pair89;
        pairArr2[27] = pair90;
        pairArr2[28] = pair91;
        pairArr2[29] = pair92;
        pairArr2[30] = pair93;
        pairArr2[31] = pair94;
        pairArr2[32] = pair95;
        pairArr2[33] = pair96;
        pairArr2[34] = pair97;
        pairArr2[35] = pair98;
        pairArr2[36] = pair99;
        pairArr2[37] = pair100;
        pairArr2[38] = pair101;
        pairArr2[39] = pair102;
        pairArr2[40] = pair103;
        pairArr2[41] = pair104;
        pairArr2[42] = pair105;
        pairArr2[43] = pair106;
        pairArr2[44] = pair107;
        pairArr2[45] = pair108;
        pairArr2[46] = pair109;
        pairArr2[47] = pair110;
        pairArr2[48] = pair111;
        pairArr2[49] = pair112;
        pairArr2[50] = pair113;
        pairArr2[51] = pair114;
        pairArr2[52] = pair115;
        pairArr2[53] = pair116;
        pairArr2[54] = pair117;
        pairArr2[55] = pair118;
        pairArr2[56] = pair119;
        pairArr2[57] = pair120;
        pairArr2[58] = pair121;
        pairArr2[59] = pair122;
        pairArr2[60] = pair123;
        pairArr2[61] = pair124;
        pairArr2[62] = pair125;
        pairArr2[63] = pair126;
        pairArr2[64] = pair127;
        pairArr2[65] = pair128;
        pairArr2[66] = pair129;
        pairArr2[67] = pair130;
        pairArr2[68] = pair131;
        pairArr2[69] = pair132;
        pairArr2[70] = pair133;
        pairArr2[71] = pair134;
        pairArr2[72] = pair135;
        pairArr2[73] = pair136;
        // COUNTRY_NAME_ALIASES keeps the array order, so index 0 is "England" and index 73 is
        // "Srbija".
        COUNTRY_NAME_ALIASES = ComposeUtilKt.listOfVarargs(pairArr2);
        // 51 slots, filled at indexes 0 through 50. From index 5 on, entries are built with
        // CountryLanguageFactory.alias instead of the Pair3 constructor, and both kinds share this
        // list.
        Pair3[] pairArr3 = new Pair3[51];
        pairArr3[0] = new Pair3("British", "GB");
        pairArr3[1] = new Pair3("American", "US");
        pairArr3[2] = new Pair3("T\u00fcrk", "TR");
        pairArr3[3] = new Pair3("Iranian", "IR");
        Pair3 pair137 = new Pair3("Swiss", "CH");
        Pair3 pair138 = CountryLanguageFactory.alias("\u0420\u0443\u0441\u0441\u043a\u0430\u044f", "RU");
        Pair3 pair139 = CountryLanguageFactory.alias("\u0420\u0443\u0441\u0441\u043a\u043e\u0435", "RU");
        Pair3 pair140 = CountryLanguageFactory.alias("\u0420\u0443\u0441\u0441\u043a\u0438\u0435", "RU");
        Pair3 pair141 = CountryLanguageFactory.alias("\u0420\u043e\u0441\u0441\u0438\u0439\u0441\u043a\u0438\u0439", "RU");
        Pair3 pair142 = CountryLanguageFactory.alias("\u0420\u043e\u0441\u0441\u0438\u0439\u0441\u043a\u0430\u044f", "RU");
        Pair3 pair143 = CountryLanguageFactory.alias("\u0420\u043e\u0441\u0441\u0438\u0439\u0441\u043a\u043e\u0435", "RU");
        Pair3 pair144 = CountryLanguageFactory.alias("\u0420\u043e\u0441\u0441\u0438\u0439\u0441\u043a\u0438\u0435", "RU");
        // The Cyrillic-escaped groups that follow fill indexes 12 to 43: UA at 12 to 15, KZ at 16
        // to 23 (eight keys), BY at 24 to 27, GE at 28 to 31, AZ at 32 to 35, UZ at 36 to 39 and
        // MD at 40 to 43.
        Pair3 pair145 = CountryLanguageFactory.alias("\u0423\u043a\u0440\u0430\u0438\u043d\u0441\u043a\u0438\u0439", "UA");
        Pair3 pair146 = CountryLanguageFactory.alias("\u0423\u043a\u0440\u0430\u0438\u043d\u0441\u043a\u0430\u044f", "UA");
        Pair3 pair147 = CountryLanguageFactory.alias("\u0423\u043a\u0440\u0430\u0438\u043d\u0441\u043a\u043e\u0435", "UA");
        Pair3 pair148 = CountryLanguageFactory.alias("\u0423\u043a\u0440\u0430\u0438\u043d\u0441\u043a\u0438\u0435", "UA");
        Pair3 pair149 = CountryLanguageFactory.alias("\u041a\u0430\u0437\u0430\u0445\u0441\u043a\u0438\u0439", "KZ");
        Pair3 pair150 = CountryLanguageFactory.alias("\u041a\u0430\u0437\u0430\u0445\u0441\u043a\u0430\u044f", "KZ");
        Pair3 pair151 = CountryLanguageFactory.alias("\u041a\u0430\u0437\u0430\u0445\u0441\u043a\u043e\u0435", "KZ");
        Pair3 pair152 = CountryLanguageFactory.alias("\u041a\u0430\u0437\u0430\u0445\u0441\u043a\u0438\u0435", "KZ");
        Pair3 pair153 = CountryLanguageFactory.alias("\u041a\u0430\u0437\u0430\u0445\u0441\u0442\u0430\u043d\u0441\u043a\u0438\u0439", "KZ");
        Pair3 pair154 = CountryLanguageFactory.alias("\u041a\u0430\u0437\u0430\u0445\u0441\u0442\u0430\u043d\u0441\u043a\u0430\u044f", "KZ");
        Pair3 pair155 = CountryLanguageFactory.alias("\u041a\u0430\u0437\u0430\u0445\u0441\u0442\u0430\u043d\u0441\u043a\u043e\u0435", "KZ");
        Pair3 pair156 = CountryLanguageFactory.alias("\u041a\u0430\u0437\u0430\u0445\u0441\u0442\u0430\u043d\u0441\u043a\u0438\u0435", "KZ");
        Pair3 pair157 = CountryLanguageFactory.alias("\u0411\u0435\u043b\u043e\u0440\u0443\u0441\u0441\u043a\u0438\u0439", "BY");
        Pair3 pair158 = CountryLanguageFactory.alias("\u0411\u0435\u043b\u043e\u0440\u0443\u0441\u0441\u043a\u0430\u044f", "BY");
        Pair3 pair159 = CountryLanguageFactory.alias("\u0411\u0435\u043b\u043e\u0440\u0443\u0441\u0441\u043a\u043e\u0435", "BY");
        Pair3 pair160 = CountryLanguageFactory.alias("\u0411\u0435\u043b\u043e\u0440\u0443\u0441\u0441\u043a\u0438\u0435", "BY");
        Pair3 pair161 = CountryLanguageFactory.alias("\u0413\u0440\u0443\u0437\u0438\u043d\u0441\u043a\u0438\u0439", "GE");
        Pair3 pair162 = CountryLanguageFactory.alias("\u0413\u0440\u0443\u0437\u0438\u043d\u0441\u043a\u0430\u044f", "GE");
        Pair3 pair163 = CountryLanguageFactory.alias("\u0413\u0440\u0443\u0437\u0438\u043d\u0441\u043a\u043e\u0435", "GE");
        Pair3 pair164 = CountryLanguageFactory.alias("\u0413\u0440\u0443\u0437\u0438\u043d\u0441\u043a\u0438\u0435", "GE");
        Pair3 pair165 = CountryLanguageFactory.alias("\u0410\u0437\u0435\u0440\u0431\u0430\u0439\u0434\u0436\u0430\u043d\u0441\u043a\u0438\u0439", "AZ");
        Pair3 pair166 = CountryLanguageFactory.alias("\u0410\u0437\u0435\u0440\u0431\u0430\u0439\u0434\u0436\u0430\u043d\u0441\u043a\u0430\u044f", "AZ");
        Pair3 pair167 = CountryLanguageFactory.alias("\u0410\u0437\u0435\u0440\u0431\u0430\u0439\u0434\u0436\u0430\u043d\u0441\u043a\u043e\u0435", "AZ");
        Pair3 pair168 = CountryLanguageFactory.alias("\u0410\u0437\u0435\u0440\u0431\u0430\u0439\u0434\u0436\u0430\u043d\u0441\u043a\u0438\u0435", "AZ");
        Pair3 pair169 = CountryLanguageFactory.alias("\u0423\u0437\u0431\u0435\u043a\u0441\u043a\u0438\u0439", "UZ");
        Pair3 pair170 = CountryLanguageFactory.alias("\u0423\u0437\u0431\u0435\u043a\u0441\u043a\u0430\u044f", "UZ");
        Pair3 pair171 = CountryLanguageFactory.alias("\u0423\u0437\u0431\u0435\u043a\u0441\u043a\u043e\u0435", "UZ");
        Pair3 pair172 = CountryLanguageFactory.alias("\u0423\u0437\u0431\u0435\u043a\u0441\u043a\u0438\u0435", "UZ");
        Pair3 pair173 = CountryLanguageFactory.alias("\u041c\u043e\u043b\u0434\u0430\u0432\u0441\u043a\u0438\u0439", "MD");
        Pair3 pair174 = CountryLanguageFactory.alias("\u041c\u043e\u043b\u0434\u0430\u0432\u0441\u043a\u0430\u044f", "MD");
        Pair3 pair175 = CountryLanguageFactory.alias("\u041c\u043e\u043b\u0434\u0430\u0432\u0441\u043a\u043e\u0435", "MD");
        Pair3 pair176 = CountryLanguageFactory.alias("\u041c\u043e\u043b\u0434\u0430\u0432\u0441\u043a\u0438\u0435", "MD");
        // This is the only AM key and lands at index 44. Its code matches the "AM" string listed
        // in AMBIGUOUS_UPPERCASE_TOKENS.
        Pair3 pair177 = CountryLanguageFactory.alias("\u0540\u0561\u0575\u056f\u0561\u056f\u0561\u0576", "AM");
        // These five Latin-script keys fill indexes 45 to 49. "Indian" maps to IN, the same code
        // KEYWORD_ALIASES uses.
        Pair3 pair178 = CountryLanguageFactory.alias("Svensk", "SE");
        Pair3 pair179 = CountryLanguageFactory.alias("Danske", "DK");
        Pair3 pair180 = CountryLanguageFactory.alias("Indian", "IN");
        Pair3 pair181 = CountryLanguageFactory.alias("Iraqi", "IQ");
        Pair3 pair182 = CountryLanguageFactory.alias("Afghan", "AF");
        // Each local pairN is written to index N - 133, for N from 137 to 182. For example,
        // pair182 ("Afghan") goes to index 49.
        pairArr3[4] = pair137;
        pairArr3[5] = pair138;
        pairArr3[6] = pair139;
        pairArr3[7] = pair140;
        pairArr3[8] = pair141;
        pairArr3[9] = pair142;
        pairArr3[10] = pair143;
        pairArr3[11] = pair144;
        pairArr3[12] = pair145;
        pairArr3[13] = pair146;
        pairArr3[14] = pair147;
        pairArr3[15] = pair148;
        pairArr3[16] = pair149;
        pairArr3[17] = pair150;
        pairArr3[18] = pair151;
        pairArr3[19] = pair152;
        pairArr3[20] = pair153;
        pairArr3[21] = pair154;
        pairArr3[22] = pair155;
        pairArr3[23] = pair156;
        pairArr3[24] = pair157;
        pairArr3[25] = pair158;
        pairArr3[26] = pair159;
        pairArr3[27] = pair160;
        pairArr3[28] = pair161;
        pairArr3[29] = pair162;
        pairArr3[30] = pair163;
        pairArr3[31] = pair164;
        pairArr3[32] = pair165;
        pairArr3[33] = pair166;
        pairArr3[34] = pair167;
        pairArr3[35] = pair168;
        pairArr3[36] = pair169;
        pairArr3[37] = pair170;
        pairArr3[38] = pair171;
        pairArr3[39] = pair172;
        pairArr3[40] = pair173;
        pairArr3[41] = pair174;
        pairArr3[42] = pair175;
        pairArr3[43] = pair176;
        pairArr3[44] = pair177;
        pairArr3[45] = pair178;
        pairArr3[46] = pair179;
        pairArr3[47] = pair180;
        pairArr3[48] = pair181;
        pairArr3[49] = pair182;
        // Index 50 is the final slot and is filled inline rather than from a local. This gives RU
        // a key separated from its other seven at indexes 5 to 11.
        pairArr3[50] = CountryLanguageFactory.alias("\u0420\u0443\u0441\u0441\u043a\u0438\u0439", "RU");
        // All 51 slots are set by this point, so NATIONALITY_ALIASES holds 51 pairs in index
        // order.
        NATIONALITY_ALIASES = ComposeUtilKt.listOfVarargs(pairArr3);
        // Two lowercase two-letter keys mapping to region codes. They live in their own list,
        // apart from the similar-looking SHORT_CODE_ALIASES, so a reader needing every short code
        // must consult both.
        Pair3 region20 = CountryLanguageFactory.alias("ex", "EXYU");
        Pair3 region21 = CountryLanguageFactory.alias("af", "AFR");
        REGION_CODE_ALIASES = ComposeUtilKt.listOfVarargs(new Pair3[]{region20, region21});
        // Thirty pairs over seven codes: DZ 5, EG 4, IQ 5, LY 4, MA 4, TN 4 and YE 4. They are
        // listed in that order, one code's keys after another's.
        Pair3 region22 = CountryLanguageFactory.alias("\u0627\u0644\u062c\u0632\u0627\u0626\u0631", "DZ");
        Pair3 region23 = CountryLanguageFactory.alias("\u062c\u0632\u0627\u0626\u0631", "DZ");
        Pair3 region24 = CountryLanguageFactory.alias("\u062c\u0632\u0627\u0626\u0631\u064a", "DZ");
        Pair3 region25 = CountryLanguageFactory.alias("\u062c\u0632\u0627\u0626\u0631\u064a\u0629", "DZ");
        Pair3 region26 = CountryLanguageFactory.alias("\u062c\u0632\u0627\u0626\u0631\u064a\u0647", "DZ");
        Pair3 region27 = CountryLanguageFactory.alias("\u0645\u0635\u0631", "EG");
        Pair3 region28 = CountryLanguageFactory.alias("\u0645\u0635\u0631\u064a", "EG");
        Pair3 region29 = CountryLanguageFactory.alias("\u0645\u0635\u0631\u064a\u0629", "EG");
        Pair3 region30 = CountryLanguageFactory.alias("\u0645\u0635\u0631\u064a\u0647", "EG");
        Pair3 region31 = CountryLanguageFactory.alias("\u0627\u0644\u0639\u0631\u0627\u0642", "IQ");
        Pair3 region32 = CountryLanguageFactory.alias("\u0639\u0631\u0627\u0642", "IQ");
        Pair3 region33 = CountryLanguageFactory.alias("\u0639\u0631\u0627\u0642\u064a", "IQ");
        Pair3 region34 = CountryLanguageFactory.alias("\u0639\u0631\u0627\u0642\u064a\u0629", "IQ");
        Pair3 region35 = CountryLanguageFactory.alias("\u0639\u0631\u0627\u0642\u064a\u0647", "IQ");
        Pair3 region36 = CountryLanguageFactory.alias("\u0644\u064a\u0628\u064a\u0627", "LY");
        Pair3 region37 = CountryLanguageFactory.alias("\u0644\u064a\u0628\u064a", "LY");
        Pair3 region38 = CountryLanguageFactory.alias("\u0644\u064a\u0628\u064a\u0629", "LY");
        Pair3 region39 = CountryLanguageFactory.alias("\u0644\u064a\u0628\u064a\u0647", "LY");
        Pair3 nationalityAlias36 = CountryLanguageFactory.alias("\u0627\u0644\u0645\u063a\u0631\u0628", "MA");
        Pair3 nationalityAlias37 = CountryLanguageFactory.alias("\u0645\u063a\u0631\u0628\u064a", "MA");
        Pair3 nationalityAlias38 = CountryLanguageFactory.alias("\u0645\u063a\u0631\u0628\u064a\u0629", "MA");
        Pair3 nationalityAlias39 = CountryLanguageFactory.alias("\u0645\u063a\u0631\u0628\u064a\u0647", "MA");
        Pair3 nationalityAlias40 = CountryLanguageFactory.alias("\u062a\u0648\u0646\u0633", "TN");
        Pair3 nationalityAlias41 = CountryLanguageFactory.alias("\u062a\u0648\u0646\u0633\u064a", "TN");
        Pair3 nationalityAlias42 = CountryLanguageFactory.alias("\u062a\u0648\u0646\u0633\u064a\u0629", "TN");
        Pair3 nationalityAlias43 = CountryLanguageFactory.alias("\u062a\u0648\u0646\u0633\u064a\u0647", "TN");
        Pair3 nationalityAlias44 = CountryLanguageFactory.alias("\u0627\u0644\u064a\u0645\u0646", "YE");
        Pair3 nationalityAlias45 = CountryLanguageFactory.alias("\u064a\u0645\u0646\u064a", "YE");
        Pair3 nationalityAlias46 = CountryLanguageFactory.alias("\u064a\u0645\u0646\u064a\u0629", "YE");
        // List order follows the array literal: the eighteen region locals first, then the eleven
        // nationalityAlias locals, then a thirtieth YE pair built inline as the last element.
        ARABIC_COUNTRY_ALIASES = ComposeUtilKt.listOfVarargs(new Pair3[]{region22, region23, region24, region25, region26, region27, region28, region29, region30, region31, region32, region33, region34, region35, region36, region37, region38, region39, nationalityAlias36, nationalityAlias37, nationalityAlias38, nationalityAlias39, nationalityAlias40, nationalityAlias41, nationalityAlias42, nationalityAlias43, nationalityAlias44, nationalityAlias45, nationalityAlias46, CountryLanguageFactory.alias("\u064a\u0645\u0646\u064a\u0647", "YE")});
        // A one-element list with a lowercase key that maps to IN, the same code "Indian" reaches
        // at index 47 of NATIONALITY_ALIASES.
        KEYWORD_ALIASES = ComposeUtilKt.listOfSingle(CountryLanguageFactory.alias("bollywood", "IN"));
    }
}
