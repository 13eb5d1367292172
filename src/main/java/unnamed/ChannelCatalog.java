/*
 * Holds two fixed lookup tables built once when the class initializes. The first, channels, is an
 * ordered list of 200 pairs, each joining a lowercase channel name to a category tag. The second,
 * channelAliases, is a short list of extra multi-word names. The static block creates every pair,
 * stores them in a 200-slot array in declaration order and wraps that array into the list, while
 * the alias list is built directly from a string array. Nothing in this class reads either list.
 */
package unnamed;

import java.util.List;

/**
 * Abstract with only static members, so the tables are reached through the class itself and are
 * filled by its static initializer on first use.
 */
public abstract class ChannelCatalog {
    /**
     * Each element is a Pair3 of a name key and a tag. The tag is either a bare category such as
     * SPORT, or a category, a colon and plus-joined codes, as in NEWS:DE+AT+CH.
     */
    public static final List channels;

    /**
     * Eight multi-word names, each containing some channels key as a substring: "hbo max" contains
     * "hbo", "sky showtime" contains "showtime" and "nick at nite" contains "nick".
     */
    public static final List channelAliases;

    static {
        // The array length must equal the number of pairs assigned below. Adding a pair without
        // growing it makes the write to index 200 throw ArrayIndexOutOfBoundsException, and
        // growing it without filling a slot leaves a null element in channels.
        Pair3[] pair3Arr = new Pair3[200];
        // Every key is made of lowercase letters, digits and single spaces with no punctuation, as
        // "l equipe" shows; new entries keep that form to stay consistent with the rest of the
        // table.
        Pair3 pair = new Pair3("espn","SPORT");
        Pair3 pair2 = new Pair3("dazn","SPORT");
        Pair3 pair3 = new Pair3("tsn","SPORT");
        Pair3 pair4 = new Pair3("golf channel","SPORT");
        Pair3 pair5 = new Pair3("laliga","SPORT");
        Pair3 pair6 = new Pair3("l equipe","SPORT");
        Pair3 pair7 = new Pair3("sport1","SPORT");
        Pair3 pair8 = new Pair3("sky bundesliga","SPORT");
        Pair3 pair9 = new Pair3("al kass","SPORT");
        // Spelling variants get separate entries with the same tag, so "al kass" and "alkass" both
        // map to SPORT; the same pattern recurs for al jazeera, france 24, baby tv, nat geo and
        // others.
        Pair3 pair10 = new Pair3("alkass","SPORT");
        Pair3 pair11 = new Pair3("wwe","SPORT");
        Pair3 pair12 = new Pair3("tudn","SPORT");
        Pair3 pair13 = new Pair3("teledeporte","SPORT");
        Pair3 pair14 = new Pair3("ufc","SPORT");
        Pair3 pair15 = new Pair3("f1","SPORT");
        Pair3 pair16 = new Pair3("real madrid tv","SPORT");
        Pair3 pair17 = new Pair3("dubai racing","SPORT");
        Pair3 pair18 = new Pair3("setanta","SPORT");
        // News entries start here at index 18 and run through "sky tg24" at index 55; a few carry
        // a colon suffix instead of the bare NEWS tag.
        Pair3 pair19 = new Pair3("cnn","NEWS");
        Pair3 pair20 = new Pair3("bloomberg","NEWS");
        Pair3 pair21 = new Pair3("cnbc","NEWS");
        Pair3 pair22 = new Pair3("al jazeera","NEWS");
        Pair3 pair23 = new Pair3("aljazeera","NEWS");
        Pair3 pair24 = new Pair3("al arabiya","NEWS");
        Pair3 pair25 = new Pair3("alarabiya","NEWS");
        Pair3 pair26 = new Pair3("al hadath","NEWS");
        Pair3 pair27 = new Pair3("al mayadeen","NEWS");
        Pair3 pair28 = new Pair3("al ekhbariya","NEWS");
        Pair3 pair29 = new Pair3("bbc world","NEWS");
        Pair3 pair30 = new Pair3("euronews","NEWS");
        Pair3 pair31 = new Pair3("france 24","NEWS");
        Pair3 pair32 = new Pair3("france24","NEWS");
        Pair3 pair33 = new Pair3("dw","NEWS");
        Pair3 pair34 = new Pair3("deutsche welle","NEWS");
        Pair3 pair35 = new Pair3("trt world","NEWS");
        // "ntv" and "n tv" are distinct keys with distinct tags: the first lists TR ahead of
        // DE+AT+CH, the second only DE+AT+CH, so editing one leaves the other unchanged.
        Pair3 pair36 = new Pair3("ntv","NEWS:TR+DE+AT+CH");
        Pair3 pair37 = new Pair3("n tv","NEWS:DE+AT+CH");
        Pair3 pair38 = new Pair3("msnbc","NEWS");
        Pair3 pair39 = new Pair3("ms now","NEWS");
        Pair3 pair40 = new Pair3("newsmax","NEWS");
        Pair3 pair41 = new Pair3("cgtn","NEWS");
        // Eight tags in the table carry a suffix, always uppercase and in the form CATEGORY:CODE
        // or CATEGORY:CODE+CODE: "ntv", "n tv", "welt", "lci", "clan", "iris", "ocs" and "kto".
        Pair3 pair42 = new Pair3("welt","NEWS:DE+AT+CH");
        Pair3 pair43 = new Pair3("tagesschau24","NEWS");
        Pair3 pair44 = new Pair3("bfm","NEWS");
        Pair3 pair45 = new Pair3("cnews","NEWS");
        Pair3 pair46 = new Pair3("lci","NEWS:FR+BE+CH");
        Pair3 pair47 = new Pair3("franceinfo","NEWS");
        Pair3 pair48 = new Pair3("france info","NEWS");
        Pair3 pair49 = new Pair3("24 horas","NEWS");
        Pair3 pair50 = new Pair3("rtl z","NEWS");
        Pair3 pair51 = new Pair3("halk tv","NEWS");
        Pair3 pair52 = new Pair3("sozcu tv","NEWS");
        Pair3 pair53 = new Pair3("ulke tv","NEWS");
        Pair3 pair54 = new Pair3("tv100","NEWS");
        Pair3 pair55 = new Pair3("nhk world","NEWS");
        Pair3 pair56 = new Pair3("sky tg24","NEWS");
        // Kids entries occupy indices 56 to 88, from "nickelodeon" to "super rtl".
        Pair3 pair57 = new Pair3("nickelodeon","KIDS");
        // Short keys can be substrings of longer ones: "nick" also occurs inside "nickelodeon",
        // "nicktoons" and "teennick", all tagged KIDS.
        Pair3 pair58 = new Pair3("nick","KIDS");
        Pair3 pair59 = new Pair3("nicktoons","KIDS");
        Pair3 pair60 = new Pair3("teennick","KIDS");
        Pair3 pair61 = new Pair3("cartoonito","KIDS");
        Pair3 pair62 = new Pair3("boomerang","KIDS");
        Pair3 pair63 = new Pair3("disney channel","KIDS");
        Pair3 pair64 = new Pair3("disney junior","KIDS");
        Pair3 pair65 = new Pair3("disney jr","KIDS");
        Pair3 pair66 = new Pair3("disney xd","KIDS");
        Pair3 pair67 = new Pair3("cbeebies","KIDS");
        Pair3 pair68 = new Pair3("cbbc","KIDS");
        Pair3 pair69 = new Pair3("baby tv","KIDS");
        Pair3 pair70 = new Pair3("babytv","KIDS");
        Pair3 pair71 = new Pair3("duck tv","KIDS");
        Pair3 pair72 = new Pair3("kika","KIDS");
        Pair3 pair73 = new Pair3("jimjam","KIDS");
        Pair3 pair74 = new Pair3("jim jam","KIDS");
        Pair3 pair75 = new Pair3("minimax","KIDS");
        Pair3 pair76 = new Pair3("gulli","KIDS");
        Pair3 pair77 = new Pair3("tiji","KIDS");
        Pair3 pair78 = new Pair3("piwi","KIDS");
        Pair3 pair79 = new Pair3("teletoon","KIDS");
        Pair3 pair80 = new Pair3("boing","KIDS");
        // "clan" is the only kids entry with a suffix; KIDS:ES has a single code and therefore no
        // plus sign.
        Pair3 pair81 = new Pair3("clan","KIDS:ES");
        Pair3 pair82 = new Pair3("minika","KIDS");
        Pair3 pair83 = new Pair3("spacetoon","KIDS");
        Pair3 pair84 = new Pair3("mbc 3","KIDS");
        Pair3 pair85 = new Pair3("ketnet","KIDS");
        Pair3 pair86 = new Pair3("nrk super","KIDS");
        Pair3 pair87 = new Pair3("ramasjang","KIDS");
        Pair3 pair88 = new Pair3("da vinci","KIDS");
        Pair3 pair89 = new Pair3("super rtl","KIDS");
        // Music entries run from index 89, "mtv hits", to index 109, "qmusic"; there is no bare
        // "mtv" key, only these longer mtv names.
        Pair3 pair90 = new Pair3("mtv hits","MUSIC");
        Pair3 pair91 = new Pair3("mtv live","MUSIC");
        Pair3 pair92 = new Pair3("mtv 80s","MUSIC");
        Pair3 pair93 = new Pair3("mtv 90s","MUSIC");
        Pair3 pair94 = new Pair3("mtv 00s","MUSIC");
        Pair3 pair95 = new Pair3("mtv base","MUSIC");
        Pair3 pair96 = new Pair3("mtv classic","MUSIC");
        Pair3 pair97 = new Pair3("vh1","MUSIC");
        Pair3 pair98 = new Pair3("vevo","MUSIC");
        Pair3 pair99 = new Pair3("stingray","MUSIC");
        Pair3 pair100 = new Pair3("trace","MUSIC");
        Pair3 pair101 = new Pair3("mezzo","MUSIC");
        Pair3 pair102 = new Pair3("mcm","MUSIC");
        Pair3 pair103 = new Pair3("kral pop","MUSIC");
        Pair3 pair104 = new Pair3("kral tv","MUSIC");
        Pair3 pair105 = new Pair3("powerturk","MUSIC");
        Pair3 pair106 = new Pair3("power turk","MUSIC");
        Pair3 pair107 = new Pair3("rotana clip","MUSIC");
        Pair3 pair108 = new Pair3("wanasah","MUSIC");
        Pair3 pair109 = new Pair3("xite","MUSIC");
        Pair3 pair110 = new Pair3("qmusic","MUSIC");
        // Docs entries run from index 110 to 130. "discovery" is tagged DOCS here, while the
        // longer "discovery home" and "discovery h h" further down are tagged LIFESTYLE.
        Pair3 pair111 = new Pair3("discovery","DOCS");
        Pair3 pair112 = new Pair3("national geographic","DOCS");
        Pair3 pair113 = new Pair3("nat geo","DOCS");
        Pair3 pair114 = new Pair3("natgeo","DOCS");
        Pair3 pair115 = new Pair3("animal planet","DOCS");
        Pair3 pair116 = new Pair3("viasat explore","DOCS");
        Pair3 pair117 = new Pair3("bbc earth","DOCS");
        Pair3 pair118 = new Pair3("smithsonian","DOCS");
        Pair3 pair119 = new Pair3("curiosity channel","DOCS");
        Pair3 pair120 = new Pair3("docubox","DOCS");
        Pair3 pair121 = new Pair3("planete","DOCS");
        Pair3 pair122 = new Pair3("rmc decouverte","DOCS");
        Pair3 pair123 = new Pair3("odisea","DOCS");
        Pair3 pair124 = new Pair3("dmax","DOCS");
        Pair3 pair125 = new Pair3("zdfinfo","DOCS");
        Pair3 pair126 = new Pair3("zdf info","DOCS");
        Pair3 pair127 = new Pair3("kunskapskanalen","DOCS");
        Pair3 pair128 = new Pair3("crime investigation","DOCS");
        Pair3 pair129 = new Pair3("h2","DOCS");
        Pair3 pair130 = new Pair3("ushuaia tv","DOCS");
        Pair3 pair131 = new Pair3("welt der wunder","DOCS");
        // Movies entries run from index 131, "hbo", to index 152, "art aflam", with "sony max" and
        // "star gold" added again near the end of the table.
        Pair3 pair132 = new Pair3("hbo","MOVIES");
        Pair3 pair133 = new Pair3("cinemax","MOVIES");
        Pair3 pair134 = new Pair3("showtime","MOVIES");
        Pair3 pair135 = new Pair3("starz","MOVIES");
        Pair3 pair136 = new Pair3("mgm","MOVIES");
        Pair3 pair137 = new Pair3("tcm","MOVIES");
        Pair3 pair138 = new Pair3("cinestar","MOVIES");
        Pair3 pair139 = new Pair3("canal hollywood","MOVIES");
        Pair3 pair140 = new Pair3("sundance","MOVIES");
        // "iris" carries the one-code suffix MOVIES:IT, the only suffixed tag in this group apart
        // from "ocs".
        Pair3 pair141 = new Pair3("iris","MOVIES:IT");
        Pair3 pair142 = new Pair3("mbc 2","MOVIES");
        Pair3 pair143 = new Pair3("mbc max","MOVIES");
        Pair3 pair144 = new Pair3("film1","MOVIES");
        Pair3 pair145 = new Pair3("sf kanalen","MOVIES");
        Pair3 pair146 = new Pair3("tv1000","MOVIES");
        Pair3 pair147 = new Pair3("hallmark","MOVIES");
        Pair3 pair148 = new Pair3("ocs","MOVIES:FR+BE+CH");
        Pair3 pair149 = new Pair3("paramount channel","MOVIES");
        // "tv 1000" at index 149 repeats "tv1000" from index 145 with a space; both are MOVIES.
        Pair3 pair150 = new Pair3("tv 1000","MOVIES");
        Pair3 pair151 = new Pair3("zee aflam","MOVIES");
        Pair3 pair152 = new Pair3("rotana aflam","MOVIES");
        Pair3 pair153 = new Pair3("art aflam","MOVIES");
        // Series is the smallest group, seven entries at indices 153 to 159.
        Pair3 pair154 = new Pair3("fox crime","SERIES");
        Pair3 pair155 = new Pair3("star crime","SERIES");
        Pair3 pair156 = new Pair3("mbc drama","SERIES");
        Pair3 pair157 = new Pair3("rtl crime","SERIES");
        Pair3 pair158 = new Pair3("rtl passion","SERIES");
        Pair3 pair159 = new Pair3("epic drama","SERIES");
        Pair3 pair160 = new Pair3("art hekayat","SERIES");
        // Lifestyle entries fill indices 160 to 175; "bein gurme" and "bein gourmet" are two
        // spellings kept as separate keys.
        Pair3 pair161 = new Pair3("tlc","LIFESTYLE");
        Pair3 pair162 = new Pair3("hgtv","LIFESTYLE");
        Pair3 pair163 = new Pair3("24kitchen","LIFESTYLE");
        Pair3 pair164 = new Pair3("24 kitchen","LIFESTYLE");
        Pair3 pair165 = new Pair3("discovery home","LIFESTYLE");
        Pair3 pair166 = new Pair3("discovery h h","LIFESTYLE");
        Pair3 pair167 = new Pair3("fashion tv","LIFESTYLE");
        Pair3 pair168 = new Pair3("fashiontv","LIFESTYLE");
        Pair3 pair169 = new Pair3("tastemade","LIFESTYLE");
        Pair3 pair170 = new Pair3("travelxp","LIFESTYLE");
        Pair3 pair171 = new Pair3("decasa","LIFESTYLE");
        Pair3 pair172 = new Pair3("fatafeat","LIFESTYLE");
        Pair3 pair173 = new Pair3("rtl living","LIFESTYLE");
        Pair3 pair174 = new Pair3("bein gurme","LIFESTYLE");
        Pair3 pair175 = new Pair3("bein gourmet","LIFESTYLE");
        Pair3 pair176 = new Pair3("home health","LIFESTYLE");
        // Religion entries fill indices 176 to 193, ending with "imam hussein".
        Pair3 pair177 = new Pair3("ewtn","RELIGION");
        Pair3 pair178 = new Pair3("tbn","RELIGION");
        Pair3 pair179 = new Pair3("daystar","RELIGION");
        Pair3 pair180 = new Pair3("3abn","RELIGION");
        Pair3 pair181 = new Pair3("hope channel","RELIGION");
        Pair3 pair182 = new Pair3("peace tv","RELIGION");
        Pair3 pair183 = new Pair3("iqraa","RELIGION");
        // "iqra" is its own key and also a prefix of "iqraa" just above; both carry RELIGION.
        Pair3 pair184 = new Pair3("iqra","RELIGION");
        Pair3 pair185 = new Pair3("al majd","RELIGION");
        Pair3 pair186 = new Pair3("sat 7","RELIGION");
        Pair3 pair187 = new Pair3("diyanet","RELIGION");
        Pair3 pair188 = new Pair3("bibel tv","RELIGION");
        // "kto" shares the FR+BE+CH suffix used by "lci" and "ocs", here on the RELIGION category.
        Pair3 pair189 = new Pair3("kto","RELIGION:FR+BE+CH");
        Pair3 pair190 = new Pair3("maria vision","RELIGION");
        Pair3 pair191 = new Pair3("tv2000","RELIGION");
        Pair3 pair192 = new Pair3("telepace","RELIGION");
        Pair3 pair193 = new Pair3("islam channel","RELIGION");
        Pair3 pair194 = new Pair3("imam hussein","RELIGION");
        // The last six entries, indices 194 to 199, break the category grouping and mix NEWS and
        // MOVIES. Further pairs can be appended after "telesur" as long as the array size and the
        // assignments grow with them.
        Pair3 pair195 = new Pair3("ndtv","NEWS");
        Pair3 pair196 = new Pair3("aaj tak","NEWS");
        Pair3 pair197 = new Pair3("sony max","MOVIES");
        Pair3 pair198 = new Pair3("star gold","MOVIES");
        Pair3 pair199 = new Pair3("asharq","NEWS");
        Pair3 pair200 = new Pair3("telesur","NEWS");

        // Each pairN goes to slot N-1, so pair goes to 0, pair2 to 1 and pair200 to 199; a skipped
        // or doubled index leaves a null slot and drops a pair.
        pair3Arr[0] = pair;
        pair3Arr[1] = pair2;
        pair3Arr[2] = pair3;
        pair3Arr[3] = pair4;
        pair3Arr[4] = pair5;
        pair3Arr[5] = pair6;
        pair3Arr[6] = pair7;
        pair3Arr[7] = pair8;
        pair3Arr[8] = pair9;
        pair3Arr[9] = pair10;
        pair3Arr[10] = pair11;
        pair3Arr[11] = pair12;
        pair3Arr[12] = pair13;
        pair3Arr[13] = pair14;
        pair3Arr[14] = pair15;
        pair3Arr[15] = pair16;
        pair3Arr[16] = pair17;
        pair3Arr[17] = pair18;
        pair3Arr[18] = pair19;
        pair3Arr[19] = pair20;
        pair3Arr[20] = pair21;
        pair3Arr[21] = pair22;
        pair3Arr[22] = pair23;
        pair3Arr[23] = pair24;
        pair3Arr[24] = pair25;
        pair3Arr[25] = pair26;
        pair3Arr[26] = pair27;
        pair3Arr[27] = pair28;
        pair3Arr[28] = pair29;
        pair3Arr[29] = pair30;
        pair3Arr[30] = pair31;
        pair3Arr[31] = pair32;
        pair3Arr[32] = pair33;
        pair3Arr[33] = pair34;
        pair3Arr[34] = pair35;
        pair3Arr[35] = pair36;
        pair3Arr[36] = pair37;
        pair3Arr[37] = pair38;
        pair3Arr[38] = pair39;
        pair3Arr[39] = pair40;
        pair3Arr[40] = pair41;
        pair3Arr[41] = pair42;
        pair3Arr[42] = pair43;
        pair3Arr[43] = pair44;
        pair3Arr[44] = pair45;
        pair3Arr[45] = pair46;
        pair3Arr[46] = pair47;
        pair3Arr[47] = pair48;
        pair3Arr[48] = pair49;
        pair3Arr[49] = pair50;
        pair3Arr[50] = pair51;
        pair3Arr[51] = pair52;
        pair3Arr[52] = pair53;
        pair3Arr[53] = pair54;
        pair3Arr[54] = pair55;
        pair3Arr[55] = pair56;
        pair3Arr[56] = pair57;
        pair3Arr[57] = pair58;
        pair3Arr[58] = pair59;
        pair3Arr[59] = pair60;
        pair3Arr[60] = pair61;
        pair3Arr[61] = pair62;
        pair3Arr[62] = pair63;
        pair3Arr[63] = pair64;
        pair3Arr[64] = pair65;
        pair3Arr[65] = pair66;
        pair3Arr[66] = pair67;
        pair3Arr[67] = pair68;
        pair3Arr[68] = pair69;
        pair3Arr[69] = pair70;
        pair3Arr[70] = pair71;
        pair3Arr[71] = pair72;
        pair3Arr[72] = pair73;
        pair3Arr[73] = pair74;
        pair3Arr[74] = pair75;
        pair3Arr[75] = pair76;
        pair3Arr[76] = pair77;
        pair3Arr[77] = pair78;
        pair3Arr[78] = pair79;
        pair3Arr[79] = pair80;
        pair3Arr[80] = pair81;
        pair3Arr[81] = pair82;
        pair3Arr[82] = pair83;
        pair3Arr[83] = pair84;
        pair3Arr[84] = pair85;
        pair3Arr[85] = pair86;
        pair3Arr[86] = pair87;
        pair3Arr[87] = pair88;
        pair3Arr[88] = pair89;
        pair3Arr[89] = pair90;
        pair3Arr[90] = pair91;
        pair3Arr[91] = pair92;
        pair3Arr[92] = pair93;
        pair3Arr[93] = pair94;
        pair3Arr[94] = pair95;
        pair3Arr[95] = pair96;
        pair3Arr[96] = pair97;
        pair3Arr[97] = pair98;
        pair3Arr[98] = pair99;
        pair3Arr[99] = pair100;
        pair3Arr[100] = pair101;
        pair3Arr[101] = pair102;
        pair3Arr[102] = pair103;
        pair3Arr[103] = pair104;
        pair3Arr[104] = pair105;
        pair3Arr[105] = pair106;
        pair3Arr[106] = pair107;
        pair3Arr[107] = pair108;
        pair3Arr[108] = pair109;
        pair3Arr[109] = pair110;
        pair3Arr[110] = pair111;
        pair3Arr[111] = pair112;
        pair3Arr[112] = pair113;
        pair3Arr[113] = pair114;
        pair3Arr[114] = pair115;
        pair3Arr[115] = pair116;
        pair3Arr[116] = pair117;
        pair3Arr[117] = pair118;
        pair3Arr[118] = pair119;
        pair3Arr[119] = pair120;
        pair3Arr[120] = pair121;
        pair3Arr[121] = pair122;
        pair3Arr[122] = pair123;
        pair3Arr[123] = pair124;
        pair3Arr[124] = pair125;
        pair3Arr[125] = pair126;
        pair3Arr[126] = pair127;
        pair3Arr[127] = pair128;
        pair3Arr[128] = pair129;
        pair3Arr[129] = pair130;
        pair3Arr[130] = pair131;
        pair3Arr[131] = pair132;
        pair3Arr[132] = pair133;
        pair3Arr[133] = pair134;
        pair3Arr[134] = pair135;
        pair3Arr[135] = pair136;
        pair3Arr[136] = pair137;
        pair3Arr[137] = pair138;
        pair3Arr[138] = pair139;
        pair3Arr[139] = pair140;
        pair3Arr[140] = pair141;
        pair3Arr[141] = pair142;
        pair3Arr[142] = pair143;
        pair3Arr[143] = pair144;
        pair3Arr[144] = pair145;
        pair3Arr[145] = pair146;
        pair3Arr[146] = pair147;
        pair3Arr[147] = pair148;
        pair3Arr[148] = pair149;
        pair3Arr[149] = pair150;
        pair3Arr[150] = pair151;
        pair3Arr[151] = pair152;
        pair3Arr[152] = pair153;
        pair3Arr[153] = pair154;
        pair3Arr[154] = pair155;
        pair3Arr[155] = pair156;
        pair3Arr[156] = pair157;
        pair3Arr[157] = pair158;
        pair3Arr[158] = pair159;
        pair3Arr[159] = pair160;
        pair3Arr[160] = pair161;
        pair3Arr[161] = pair162;
        pair3Arr[162] = pair163;
        pair3Arr[163] = pair164;
        pair3Arr[164] = pair165;
        pair3Arr[165] = pair166;
        pair3Arr[166] = pair167;
        pair3Arr[167] = pair168;
        pair3Arr[168] = pair169;
        pair3Arr[169] = pair170;
        pair3Arr[170] = pair171;
        pair3Arr[171] = pair172;
        pair3Arr[172] = pair173;
        pair3Arr[173] = pair174;
        pair3Arr[174] = pair175;
        pair3Arr[175] = pair176;
        pair3Arr[176] = pair177;
        pair3Arr[177] = pair178;
        pair3Arr[178] = pair179;
        pair3Arr[179] = pair180;
        pair3Arr[180] = pair181;
        pair3Arr[181] = pair182;
        pair3Arr[182] = pair183;
        pair3Arr[183] = pair184;
        pair3Arr[184] = pair185;
        pair3Arr[185] = pair186;
        pair3Arr[186] = pair187;
        pair3Arr[187] = pair188;
        pair3Arr[188] = pair189;
        pair3Arr[189] = pair190;
        pair3Arr[190] = pair191;
        pair3Arr[191] = pair192;
        pair3Arr[192] = pair193;
        pair3Arr[193] = pair194;
        pair3Arr[194] = pair195;
        pair3Arr[195] = pair196;
        pair3Arr[196] = pair197;
        pair3Arr[197] = pair198;
        pair3Arr[198] = pair199;
        // 199 is the last valid index of the 200-slot array.
        pair3Arr[199] = pair200;

        // Builds channels from the filled array, so every slot must be assigned before this call.
        channels = ComposeUtilKt.listOfVarargs(pair3Arr);

        // Unlike channels, this list is built inline from a String array, so adding an alias needs
        // only a new literal here; like the keys above, every alias is lowercase with single
        // spaces.
        channelAliases = ComposeUtilKt.listOfVarargs(new String[]{"hbo max", "sky showtime", "discovery family", "discovery familia", "nhk world premium", "nick at nite", "ndtv good times", "asharq discovery"});

    }
}
