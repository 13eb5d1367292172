/*
 * Builds four fixed tables of keyword pairs: genre labels, category words, short filler words and
 * Unicode script names. Each entry comes from CountryLanguageFactory.create, which takes a string
 * and a tag and returns a Pair3. ComposeUtilKt.listOfVarargs then gathers the pairs into a list in
 * the order they are written. All four fields are assigned exactly once, inside one static
 * initializer that runs when the class is first initialized, and no code in this class touches
 * them after that.
 */
package unnamed;

import java.util.List;

/**
 * Declared abstract and has no instance members, so it cannot be instantiated directly and callers
 * use only its static fields, such as SearchKeywords.genreTerms. The first read of any one field
 * initializes the class, and that builds all four lists together, not just the one asked for. If
 * any create or listOfVarargs call throws during the static block, that first access fails with
 * ExceptionInInitializerError, later accesses fail with NoClassDefFoundError, and none of the four
 * fields become usable.
 */
public abstract class SearchKeywords {
    // Genre names, each paired with a language code
    public static final List<Pair3> genreTerms;
    // Category words, each paired with a language code
    public static final List<Pair3> categoryTerms;
    // Common filler words, each paired with a language code
    public static final List<Pair3> stopWords;
    // Unicode script names paired with a language code
    public static final List<Pair3> scriptNames;

    static {
        // Each local termN holds one pair made from a label and a tag. Every tag in this list is
        // either a two-letter lowercase language code such as en or tr, or the single character
        // '*'. These locals exist only inside the static block, and their declaration order has no
        // effect on its own. The order of names in the final listOfVarargs call sets each entry's
        // position in genreTerms. A new term must be declared here and also named in that call; a
        // declared term left out of the call compiles without complaint but never reaches the
        // list.
        Pair3 term = CountryLanguageFactory.create("Action", "en");
        Pair3 term1 = CountryLanguageFactory.create("Adventure", "en");
        Pair3 term2 = CountryLanguageFactory.create("War", "en");
        Pair3 term3 = CountryLanguageFactory.create("Western", "en");
        Pair3 term4 = CountryLanguageFactory.create("Westerns", "en");
        Pair3 term5 = CountryLanguageFactory.create("Action & Adventure", "en");
        // The numbering skips term6: term5 is followed directly by term7, both here and in the
        // final argument list. From this point each variable's number is one higher than its list
        // index, so term7 sits at index 6 and term424 at index 423, for 424 entries in all.
        Pair3 term7 = CountryLanguageFactory.create("War & Politics", "en");
        // The tr entries follow the en ones. As with 'Action & Adventure' above, a compound label
        // joined by ' & ' is stored as one whole string next to its parts, so 'Aksiyon & Macera'
        // is an entry separate from 'Aksiyon' and from 'Macera'. The two compounds ending in
        // 'Politik' and 'Politika' are also kept as two entries, each spelled as written.
        Pair3 term8 = CountryLanguageFactory.create("Aksiyon", "tr");
        Pair3 term9 = CountryLanguageFactory.create("Macera", "tr");
        Pair3 term10 = CountryLanguageFactory.create("Savaş", "tr");
        Pair3 term11 = CountryLanguageFactory.create("Vahşi Batı", "tr");
        Pair3 term12 = CountryLanguageFactory.create("Aksiyon & Macera", "tr");
        Pair3 term13 = CountryLanguageFactory.create("Savaş & Politik", "tr");
        Pair3 term14 = CountryLanguageFactory.create("Savaş & Politika", "tr");
        Pair3 term15 = CountryLanguageFactory.create("Abenteuer", "de");
        Pair3 term16 = CountryLanguageFactory.create("Kriegsfilm", "de");
        Pair3 term17 = CountryLanguageFactory.create("Krieg", "de");
        Pair3 term18 = CountryLanguageFactory.create("Krieg & Politik", "de");
        Pair3 term19 = CountryLanguageFactory.create("Aventure", "fr");
        Pair3 term20 = CountryLanguageFactory.create("Guerre", "fr");
        Pair3 term21 = CountryLanguageFactory.create("Guerre & Politique", "fr");
        // The es compounds join their parts with ' y ', as in 'Acción y Aventura', while the it
        // and pt compounds below use ' & '. The joiner is part of the stored string, so each
        // compound exists only in the form written here.
        Pair3 term22 = CountryLanguageFactory.create("Acción", "es");
        Pair3 term23 = CountryLanguageFactory.create("Aventura", "es");
        // Accented coded entries such as 'Bélica' stand beside plain-ASCII starred entries such as
        // 'belico' further down. This class stores every spelling exactly as written and folds
        // neither case nor accents. Any equivalence between the two forms therefore depends
        // entirely on code that reads the lists.
        Pair3 term24 = CountryLanguageFactory.create("Bélica", "es");
        Pair3 term25 = CountryLanguageFactory.create("Guerra", "es");
        Pair3 term26 = CountryLanguageFactory.create("Acción y Aventura", "es");
        Pair3 term27 = CountryLanguageFactory.create("Guerra y Política", "es");
        Pair3 term28 = CountryLanguageFactory.create("Azione", "it");
        Pair3 term29 = CountryLanguageFactory.create("Avventura", "it");
        Pair3 term30 = CountryLanguageFactory.create("Guerra & Politica", "it");
        Pair3 term31 = CountryLanguageFactory.create("Ação", "pt");
        Pair3 term32 = CountryLanguageFactory.create("Faroeste", "pt");
        Pair3 term33 = CountryLanguageFactory.create("Ação & Aventura", "pt");
        Pair3 term34 = CountryLanguageFactory.create("Actie", "nl");
        Pair3 term35 = CountryLanguageFactory.create("Avontuur", "nl");
        Pair3 term36 = CountryLanguageFactory.create("Oorlog", "nl");
        Pair3 term37 = CountryLanguageFactory.create("Oorlog & Politiek", "nl");
        Pair3 term38 = CountryLanguageFactory.create("حركة", "ar");
        Pair3 term39 = CountryLanguageFactory.create("أكشن", "ar");
        Pair3 term40 = CountryLanguageFactory.create("مغامرة", "ar");
        Pair3 term41 = CountryLanguageFactory.create("حرب", "ar");
        Pair3 term42 = CountryLanguageFactory.create("غربي", "ar");
        // Entries tagged '*' in place of a language code start here. In every block that has them,
        // the '*' entries come after all the coded ones. Every '*' entry in genreTerms is
        // lowercase ASCII with no accents; for example 'romantische komodie' is the starred form
        // listed alongside the coded 'Komödie'. They cover plurals, joined spellings and near
        // variants, so both 'actionfilm' and 'actionfilme' appear as separate entries.
        Pair3 term43 = CountryLanguageFactory.create("actionfilm", "*");
        Pair3 term44 = CountryLanguageFactory.create("actionfilme", "*");
        Pair3 term45 = CountryLanguageFactory.create("belico", "*");
        Pair3 term46 = CountryLanguageFactory.create("kovboy", "*");
        // A new block starts with its en label. Within each grouped block the tags appear in one
        // fixed order, skipping any that are absent: en, tr, de, fr, es, it, pt, nl, ar, then '*'.
        // This block has no pt entry, so its nl entry follows the it entry directly. Placing a new
        // entry at its tag's position keeps a block's coverage readable at a glance.
        Pair3 term47 = CountryLanguageFactory.create("Comedy", "en");
        Pair3 term48 = CountryLanguageFactory.create("Komedi", "tr");
        Pair3 term49 = CountryLanguageFactory.create("Komödie", "de");
        Pair3 term50 = CountryLanguageFactory.create("Comédie", "fr");
        Pair3 term51 = CountryLanguageFactory.create("Comedia", "es");
        Pair3 term52 = CountryLanguageFactory.create("Commedia", "it");
        Pair3 term53 = CountryLanguageFactory.create("Komedie", "nl");
        Pair3 term54 = CountryLanguageFactory.create("كوميديا", "ar");
        // Multi-word starred entries keep their inner space. That is why 'rom com' and 'romcom'
        // are two separate strings, and 'romantic comedy' and 'romantik komedi' likewise stand
        // apart from the single-word forms.
        Pair3 term55 = CountryLanguageFactory.create("romantic comedy", "*");
        Pair3 term56 = CountryLanguageFactory.create("rom com", "*");
        Pair3 term57 = CountryLanguageFactory.create("romcom", "*");
        Pair3 term58 = CountryLanguageFactory.create("romantik komedi", "*");
        Pair3 term59 = CountryLanguageFactory.create("comedia romantica", "*");
        Pair3 term60 = CountryLanguageFactory.create("comedie romantique", "*");
        Pair3 term61 = CountryLanguageFactory.create("commedia romantica", "*");
        Pair3 term62 = CountryLanguageFactory.create("romantische komodie", "*");
        Pair3 term63 = CountryLanguageFactory.create("liebeskomodie", "*");
        Pair3 term64 = CountryLanguageFactory.create("comedies", "*");
        Pair3 term65 = CountryLanguageFactory.create("comedias", "*");
        Pair3 term66 = CountryLanguageFactory.create("komodien", "*");
        Pair3 term67 = CountryLanguageFactory.create("commedie", "*");
        Pair3 term68 = CountryLanguageFactory.create("Drama", "en");
        Pair3 term69 = CountryLanguageFactory.create("History", "en");
        // 'Family-drama' keeps its hyphen inside a single entry, while 'Family' appears later as
        // an en entry of its own. Hyphenated and spaced forms are never merged in this class.
        Pair3 term70 = CountryLanguageFactory.create("Family-drama", "en");
        Pair3 term71 = CountryLanguageFactory.create("Music", "en");
        Pair3 term72 = CountryLanguageFactory.create("Soap", "en");
        Pair3 term73 = CountryLanguageFactory.create("Dram", "tr");
        Pair3 term74 = CountryLanguageFactory.create("Tarih", "tr");
        Pair3 term75 = CountryLanguageFactory.create("Müzik", "tr");
        Pair3 term76 = CountryLanguageFactory.create("Pembe Dizi", "tr");
        Pair3 term77 = CountryLanguageFactory.create("Historie", "de");
        Pair3 term78 = CountryLanguageFactory.create("Musik", "de");
        Pair3 term79 = CountryLanguageFactory.create("Drame", "fr");
        Pair3 term80 = CountryLanguageFactory.create("Histoire", "fr");
        Pair3 term81 = CountryLanguageFactory.create("Musique", "fr");
        Pair3 term82 = CountryLanguageFactory.create("Feuilleton", "fr");
        Pair3 term83 = CountryLanguageFactory.create("Historia", "es");
        Pair3 term84 = CountryLanguageFactory.create("Música", "es");
        Pair3 term85 = CountryLanguageFactory.create("Telenovela", "es");
        Pair3 term86 = CountryLanguageFactory.create("Dramma", "it");
        Pair3 term87 = CountryLanguageFactory.create("Storia", "it");
        Pair3 term88 = CountryLanguageFactory.create("Novela", "pt");
        Pair3 term89 = CountryLanguageFactory.create("Historisch", "nl");
        Pair3 term90 = CountryLanguageFactory.create("Muziek", "nl");
        Pair3 term91 = CountryLanguageFactory.create("دراما", "ar");
        Pair3 term92 = CountryLanguageFactory.create("تاريخ", "ar");
        Pair3 term93 = CountryLanguageFactory.create("تاريخي", "ar");
        Pair3 term94 = CountryLanguageFactory.create("موسيقى", "ar");
        Pair3 term95 = CountryLanguageFactory.create("dramas", "*");
        Pair3 term96 = CountryLanguageFactory.create("drames", "*");
        Pair3 term97 = CountryLanguageFactory.create("drammatico", "*");
        Pair3 term98 = CountryLanguageFactory.create("historical", "*");
        Pair3 term99 = CountryLanguageFactory.create("tarihi", "*");
        Pair3 term100 = CountryLanguageFactory.create("historico", "*");
        Pair3 term101 = CountryLanguageFactory.create("geschichte", "*");
        Pair3 term102 = CountryLanguageFactory.create("historique", "*");
        Pair3 term103 = CountryLanguageFactory.create("storico", "*");
        Pair3 term104 = CountryLanguageFactory.create("Thriller", "en");
        Pair3 term105 = CountryLanguageFactory.create("Crime", "en");
        Pair3 term106 = CountryLanguageFactory.create("Mystery", "en");
        Pair3 term107 = CountryLanguageFactory.create("Gerilim", "tr");
        Pair3 term108 = CountryLanguageFactory.create("Suç", "tr");
        Pair3 term109 = CountryLanguageFactory.create("Gizem", "tr");
        Pair3 term110 = CountryLanguageFactory.create("Krimi", "de");
        Pair3 term111 = CountryLanguageFactory.create("Mystère", "fr");
        Pair3 term112 = CountryLanguageFactory.create("Policier", "fr");
        Pair3 term113 = CountryLanguageFactory.create("Suspense", "es");
        Pair3 term114 = CountryLanguageFactory.create("Crimen", "es");
        Pair3 term115 = CountryLanguageFactory.create("Misterio", "es");
        Pair3 term116 = CountryLanguageFactory.create("Crimine", "it");
        Pair3 term117 = CountryLanguageFactory.create("Mistero", "it");
        Pair3 term118 = CountryLanguageFactory.create("Giallo", "it");
        Pair3 term119 = CountryLanguageFactory.create("Misdaad", "nl");
        Pair3 term120 = CountryLanguageFactory.create("Mysterie", "nl");
        Pair3 term121 = CountryLanguageFactory.create("إثارة", "ar");
        Pair3 term122 = CountryLanguageFactory.create("جريمة", "ar");
        Pair3 term123 = CountryLanguageFactory.create("غموض", "ar");
        Pair3 term124 = CountryLanguageFactory.create("thrillers", "*");
        Pair3 term125 = CountryLanguageFactory.create("suspenso", "*");
        Pair3 term126 = CountryLanguageFactory.create("polisiye", "*");
        Pair3 term127 = CountryLanguageFactory.create("policial", "*");
        Pair3 term128 = CountryLanguageFactory.create("poliziesco", "*");
        // This is the shortest grouped block, with seven entries. It has no de, it, pt or nl
        // entry, and its two '*' entries follow the single ar one, in the usual block order.
        Pair3 term129 = CountryLanguageFactory.create("Horror", "en");
        Pair3 term130 = CountryLanguageFactory.create("Korku", "tr");
        Pair3 term131 = CountryLanguageFactory.create("Horreur", "fr");
        Pair3 term132 = CountryLanguageFactory.create("Terror", "es");
        Pair3 term133 = CountryLanguageFactory.create("رعب", "ar");
        Pair3 term134 = CountryLanguageFactory.create("orrore", "*");
        Pair3 term135 = CountryLanguageFactory.create("epouvante", "*");
        Pair3 term136 = CountryLanguageFactory.create("Romance", "en");
        Pair3 term137 = CountryLanguageFactory.create("Romantik", "tr");
        Pair3 term138 = CountryLanguageFactory.create("Romantizm", "tr");
        // Three Turkish spellings appear side by side. 'Bilim-Kurgu' here is hyphenated, the
        // compounds just below write 'Bilim Kurgu' with a space, and the starred 'bilimkurgu'
        // further down is joined. All three are separate strings.
        Pair3 term139 = CountryLanguageFactory.create("Liebesfilm", "de");
        Pair3 term140 = CountryLanguageFactory.create("Romántica", "es");
        Pair3 term141 = CountryLanguageFactory.create("Romantico", "it");
        Pair3 term142 = CountryLanguageFactory.create("Romantiek", "nl");
        Pair3 term143 = CountryLanguageFactory.create("رومانسي", "ar");
        Pair3 term144 = CountryLanguageFactory.create("رومانسية", "ar");
        Pair3 term145 = CountryLanguageFactory.create("romantic", "*");
        Pair3 term146 = CountryLanguageFactory.create("romantique", "*");
        Pair3 term147 = CountryLanguageFactory.create("romantisch", "*");
        Pair3 term148 = CountryLanguageFactory.create("romantici", "*");
        Pair3 term149 = CountryLanguageFactory.create("liebesfilme", "*");
        Pair3 term150 = CountryLanguageFactory.create("sentimentale", "*");
        Pair3 term151 = CountryLanguageFactory.create("Science Fiction", "en");
        // 'Sci-Fi', the starred 'scifi' further down and the later 'sci-fiction' are three
        // distinct entries. This class stores hyphenated, joined and extended spellings
        // independently and derives none of them from another.
        Pair3 term152 = CountryLanguageFactory.create("Sci-Fi", "en");
        Pair3 term153 = CountryLanguageFactory.create("Fantasy", "en");
        Pair3 term154 = CountryLanguageFactory.create("Sci-Fi & Fantasy", "en");
        Pair3 term155 = CountryLanguageFactory.create("Bilim-Kurgu", "tr");
        Pair3 term156 = CountryLanguageFactory.create("Fantastik", "tr");
        Pair3 term157 = CountryLanguageFactory.create("Fantazi", "tr");
        Pair3 term158 = CountryLanguageFactory.create("Bilim Kurgu & Fantazi", "tr");
        Pair3 term159 = CountryLanguageFactory.create("Bilim Kurgu & Fantastik", "tr");
        Pair3 term160 = CountryLanguageFactory.create("Fantastique", "fr");
        Pair3 term161 = CountryLanguageFactory.create("Science-Fiction & Fantastique", "fr");
        Pair3 term162 = CountryLanguageFactory.create("Ciencia ficción", "es");
        Pair3 term163 = CountryLanguageFactory.create("Fantasía", "es");
        Pair3 term164 = CountryLanguageFactory.create("Ciencia ficción y Fantasía", "es");
        Pair3 term165 = CountryLanguageFactory.create("Fantascienza", "it");
        Pair3 term166 = CountryLanguageFactory.create("Fantastico", "it");
        Pair3 term167 = CountryLanguageFactory.create("Fantascienza & Fantasy", "it");
        Pair3 term168 = CountryLanguageFactory.create("Ficção científica", "pt");
        Pair3 term169 = CountryLanguageFactory.create("Ficção Científica & Fantasia", "pt");
        Pair3 term170 = CountryLanguageFactory.create("Sciencefiction", "nl");
        Pair3 term171 = CountryLanguageFactory.create("Fantasie", "nl");
        Pair3 term172 = CountryLanguageFactory.create("خيال علمي", "ar");
        Pair3 term173 = CountryLanguageFactory.create("فانتازيا", "ar");
        Pair3 term174 = CountryLanguageFactory.create("خيال", "ar");
        Pair3 term175 = CountryLanguageFactory.create("scifi", "*");
        Pair3 term176 = CountryLanguageFactory.create("bilimkurgu", "*");
        Pair3 term177 = CountryLanguageFactory.create("Animation", "en");
        Pair3 term178 = CountryLanguageFactory.create("Animasyon", "tr");
        Pair3 term179 = CountryLanguageFactory.create("Animación", "es");
        Pair3 term180 = CountryLanguageFactory.create("Animazione", "it");
        Pair3 term181 = CountryLanguageFactory.create("Animação", "pt");
        Pair3 term182 = CountryLanguageFactory.create("Animatie", "nl");
        Pair3 term183 = CountryLanguageFactory.create("رسوم متحركة", "ar");
        Pair3 term184 = CountryLanguageFactory.create("animations", "*");
        Pair3 term185 = CountryLanguageFactory.create("cizgi film", "*");
        Pair3 term186 = CountryLanguageFactory.create("cartoon", "*");
        Pair3 term187 = CountryLanguageFactory.create("cartoons", "*");
        Pair3 term188 = CountryLanguageFactory.create("zeichentrick", "*");
        // 'Çocuk' and 'Çocuklar' are both tagged tr. The second string is the first plus a suffix,
        // the same pattern as 'Haber' and 'Haberler' in the next blocks, and each form is a
        // separate entry.
        Pair3 term189 = CountryLanguageFactory.create("Family", "en");
        Pair3 term190 = CountryLanguageFactory.create("Kids", "en");
        Pair3 term191 = CountryLanguageFactory.create("Aile", "tr");
        Pair3 term192 = CountryLanguageFactory.create("Çocuk", "tr");
        Pair3 term193 = CountryLanguageFactory.create("Çocuklar", "tr");
        Pair3 term194 = CountryLanguageFactory.create("Familie", "de");
        Pair3 term195 = CountryLanguageFactory.create("Familial", "fr");
        Pair3 term196 = CountryLanguageFactory.create("Enfants", "fr");
        Pair3 term197 = CountryLanguageFactory.create("Familia", "es");
        Pair3 term198 = CountryLanguageFactory.create("Infantil", "es");
        Pair3 term199 = CountryLanguageFactory.create("Famiglia", "it");
        Pair3 term200 = CountryLanguageFactory.create("Bambini", "it");
        Pair3 term201 = CountryLanguageFactory.create("Crianças", "pt");
        Pair3 term202 = CountryLanguageFactory.create("عائلي", "ar");
        Pair3 term203 = CountryLanguageFactory.create("عائلة", "ar");
        Pair3 term204 = CountryLanguageFactory.create("أطفال", "ar");
        Pair3 term205 = CountryLanguageFactory.create("famille", "*");
        Pair3 term206 = CountryLanguageFactory.create("familiar", "*");
        Pair3 term207 = CountryLanguageFactory.create("children", "*");
        Pair3 term208 = CountryLanguageFactory.create("kinder", "*");
        Pair3 term209 = CountryLanguageFactory.create("jeunesse", "*");
        Pair3 term210 = CountryLanguageFactory.create("ragazzi", "*");
        Pair3 term211 = CountryLanguageFactory.create("Documentary", "en");
        Pair3 term212 = CountryLanguageFactory.create("Belgesel", "tr");
        Pair3 term213 = CountryLanguageFactory.create("Dokumentarfilm", "de");
        Pair3 term214 = CountryLanguageFactory.create("Dokumentation", "de");
        Pair3 term215 = CountryLanguageFactory.create("Documentaire", "fr");
        Pair3 term216 = CountryLanguageFactory.create("Documental", "es");
        Pair3 term217 = CountryLanguageFactory.create("Documentario", "it");
        Pair3 term218 = CountryLanguageFactory.create("وثائقي", "ar");
        Pair3 term219 = CountryLanguageFactory.create("documentaries", "*");
        Pair3 term220 = CountryLanguageFactory.create("documentales", "*");
        // 'doku' and 'docu' are the shortest '*' entries, four letters each. Like every other
        // starred entry, they are lowercase with no accents.
        Pair3 term221 = CountryLanguageFactory.create("doku", "*");
        Pair3 term222 = CountryLanguageFactory.create("docu", "*");
        Pair3 term223 = CountryLanguageFactory.create("documentaires", "*");
        Pair3 term224 = CountryLanguageFactory.create("documentari", "*");
        Pair3 term225 = CountryLanguageFactory.create("News", "en");
        Pair3 term226 = CountryLanguageFactory.create("Reality", "en");
        Pair3 term227 = CountryLanguageFactory.create("Talk", "en");
        Pair3 term228 = CountryLanguageFactory.create("Haber", "tr");
        Pair3 term229 = CountryLanguageFactory.create("Haberler", "tr");
        Pair3 term230 = CountryLanguageFactory.create("Gerçeklik", "tr");
        Pair3 term231 = CountryLanguageFactory.create("Télé-réalité", "fr");
        Pair3 term232 = CountryLanguageFactory.create("Talk-show", "fr");
        Pair3 term233 = CountryLanguageFactory.create("Actualités", "fr");
        Pair3 term234 = CountryLanguageFactory.create("Informations", "fr");
        Pair3 term235 = CountryLanguageFactory.create("Noticias", "es");
        Pair3 term236 = CountryLanguageFactory.create("Nieuws", "nl");
        Pair3 term237 = CountryLanguageFactory.create("TV Movie", "en");
        Pair3 term238 = CountryLanguageFactory.create("TV Filmi", "tr");
        Pair3 term239 = CountryLanguageFactory.create("TV Film", "tr");
        Pair3 term240 = CountryLanguageFactory.create("Téléfilm", "fr");
        Pair3 term241 = CountryLanguageFactory.create("Película de TV", "es");
        Pair3 term242 = CountryLanguageFactory.create("Televisione film", "it");
        Pair3 term243 = CountryLanguageFactory.create("Film TV", "it");
        Pair3 term244 = CountryLanguageFactory.create("Cinema TV", "pt");
        Pair3 term245 = CountryLanguageFactory.create("فيلم تلفزيوني", "ar");
        Pair3 term246 = CountryLanguageFactory.create("أخبار", "ar");
        // From here on, entries no longer follow the grouped layout. Single additions tagged el,
        // pl, sv, he, ar, en, da, ru, de, fr, es, sq and fi appear in mixed order. They are
        // followed by longer runs, each holding one language: ja, ko, ar, fa, pl, el and ru. No
        // '*' entry appears after this point. Only position in the list distinguishes these
        // placements, so a new term can go at the end, provided its name is also appended to the
        // listOfVarargs call.
        Pair3 term247 = CountryLanguageFactory.create("Δράμα", "el");
        Pair3 term248 = CountryLanguageFactory.create("Κωμωδία", "el");
        Pair3 term249 = CountryLanguageFactory.create("Αστυνομική", "el");
        Pair3 term250 = CountryLanguageFactory.create("Μυστηρίου", "el");
        Pair3 term251 = CountryLanguageFactory.create("Ντοκυμαντέρ", "el");
        Pair3 term252 = CountryLanguageFactory.create("Οικογενειακή", "el");
        Pair3 term253 = CountryLanguageFactory.create("Περιπέτεια", "el");
        Pair3 term254 = CountryLanguageFactory.create("Δράσης", "el");
        Pair3 term255 = CountryLanguageFactory.create("Ριάλιτι", "el");
        Pair3 term256 = CountryLanguageFactory.create("Dramat", "pl");
        Pair3 term257 = CountryLanguageFactory.create("Kryminał", "pl");
        Pair3 term258 = CountryLanguageFactory.create("Komedia", "pl");
        Pair3 term259 = CountryLanguageFactory.create("Tajemnica", "pl");
        Pair3 term260 = CountryLanguageFactory.create("Akcja i Przygoda", "pl");
        Pair3 term261 = CountryLanguageFactory.create("Dokumentär", "sv");
        Pair3 term262 = CountryLanguageFactory.create("דרמה", "he");
        Pair3 term263 = CountryLanguageFactory.create("كوميدي", "ar");
        Pair3 term264 = CountryLanguageFactory.create("تشويق", "ar");
        Pair3 term265 = CountryLanguageFactory.create("درما", "ar");
        Pair3 term266 = CountryLanguageFactory.create("واقع", "ar");
        Pair3 term267 = CountryLanguageFactory.create("Entertainment", "en");
        // 'TV Shows' tagged en also appears in categoryTerms with the same spelling and tag, so a
        // lookup over both lists finds it in each. 'TV show' on the next line differs from it in
        // case and in its last letter, and is a separate entry.
        Pair3 term268 = CountryLanguageFactory.create("TV Shows", "en");
        Pair3 term269 = CountryLanguageFactory.create("TV show", "en");
        Pair3 term270 = CountryLanguageFactory.create("Cooking", "en");
        Pair3 term271 = CountryLanguageFactory.create("Social", "en");
        Pair3 term272 = CountryLanguageFactory.create("Virkelighed", "da");
        Pair3 term273 = CountryLanguageFactory.create("קומדיה", "he");
        Pair3 term274 = CountryLanguageFactory.create("דוקומנטרי", "he");
        Pair3 term275 = CountryLanguageFactory.create("драма", "ru");
        Pair3 term276 = CountryLanguageFactory.create("Podcast", "en");
        Pair3 term277 = CountryLanguageFactory.create("Sports", "en");
        Pair3 term278 = CountryLanguageFactory.create("Religion", "en");
        // 'anime' and 'manga' are tagged en but written in lowercase, unlike the capitalized en
        // labels above. Casing in this list varies from entry to entry, and this class does not
        // make it uniform.
        Pair3 term279 = CountryLanguageFactory.create("anime", "en");
        Pair3 term280 = CountryLanguageFactory.create("manga", "en");
        Pair3 term281 = CountryLanguageFactory.create("انمي", "ar");
        // 'dokumentare' (de) and 'documentairs' (fr) are lowercase coded entries. They are
        // distinct from the starred 'documentaires' and from the coded 'Documentaire', and each of
        // these spellings is its own pair.
        Pair3 term282 = CountryLanguageFactory.create("dokumentare", "de");
        Pair3 term283 = CountryLanguageFactory.create("documentairs", "fr");
        Pair3 term284 = CountryLanguageFactory.create("وثائقية", "ar");
        // 'infantiles' tagged es differs from 'Infantiles' tagged es in categoryTerms only in the
        // case of its first letter. The two lists therefore hold nearly identical strings under
        // the same tag.
        Pair3 term285 = CountryLanguageFactory.create("infantiles", "es");
        Pair3 term286 = CountryLanguageFactory.create("familias", "es");
        // 'për fëmijë' contains 'fëmijë', the entry on the next line, and both are tagged sq. A
        // phrase and its last word are listed as two entries, the same pattern as 'Akcja i
        // Przygoda' and its parts elsewhere.
        Pair3 term287 = CountryLanguageFactory.create("për fëmijë", "sq");
        Pair3 term288 = CountryLanguageFactory.create("fëmijë", "sq");
        Pair3 term289 = CountryLanguageFactory.create("lapset", "fi");
        Pair3 term290 = CountryLanguageFactory.create("barn", "sv");
        Pair3 term291 = CountryLanguageFactory.create("فنتازيا", "ar");
        Pair3 term292 = CountryLanguageFactory.create("sci-fiction", "en");
        Pair3 term293 = CountryLanguageFactory.create("musical", "en");
        // Singular and plural forms are both listed, 'Concert' and 'Concerts' here and 'Spectacle'
        // and 'Spectacles' just below. No form is derived from another.
        Pair3 term294 = CountryLanguageFactory.create("Concert", "en");
        Pair3 term295 = CountryLanguageFactory.create("Concerts", "en");
        Pair3 term296 = CountryLanguageFactory.create("Stand-Up", "en");
        Pair3 term297 = CountryLanguageFactory.create("Spectacle", "fr");
        Pair3 term298 = CountryLanguageFactory.create("Spectacles", "fr");
        Pair3 term299 = CountryLanguageFactory.create("Kabarett", "de");
        Pair3 term300 = CountryLanguageFactory.create("One Man Show", "fr");
        // A run of 26 ja entries starts here, written with no spaces. '謎' in this run is the only
        // single-character entry in genreTerms. scriptNames has no HAN, HIRAGANA or KATAKANA row,
        // so these terms have no matching script row in that list.
        Pair3 term301 = CountryLanguageFactory.create("ドラマ", "ja");
        Pair3 term302 = CountryLanguageFactory.create("コメディ", "ja");
        Pair3 term303 = CountryLanguageFactory.create("アクション", "ja");
        Pair3 term304 = CountryLanguageFactory.create("アドベンチャー", "ja");
        Pair3 term305 = CountryLanguageFactory.create("サスペンス", "ja");
        Pair3 term306 = CountryLanguageFactory.create("スリラー", "ja");
        Pair3 term307 = CountryLanguageFactory.create("犯罪", "ja");
        Pair3 term308 = CountryLanguageFactory.create("ミステリー", "ja");
        Pair3 term309 = CountryLanguageFactory.create("謎", "ja");
        Pair3 term310 = CountryLanguageFactory.create("ホラー", "ja");
        Pair3 term311 = CountryLanguageFactory.create("ドキュメンタリー", "ja");
        Pair3 term312 = CountryLanguageFactory.create("アニメーション", "ja");
        Pair3 term313 = CountryLanguageFactory.create("サイエンスフィクション", "ja");
        Pair3 term314 = CountryLanguageFactory.create("ファンタジー", "ja");
        Pair3 term315 = CountryLanguageFactory.create("ロマンス", "ja");
        Pair3 term316 = CountryLanguageFactory.create("ファミリー", "ja");
        Pair3 term317 = CountryLanguageFactory.create("キッズ", "ja");
        Pair3 term318 = CountryLanguageFactory.create("歴史", "ja");
        Pair3 term319 = CountryLanguageFactory.create("戦争", "ja");
        Pair3 term320 = CountryLanguageFactory.create("西部劇", "ja");
        Pair3 term321 = CountryLanguageFactory.create("リアリティ", "ja");
        Pair3 term322 = CountryLanguageFactory.create("トーク", "ja");
        Pair3 term323 = CountryLanguageFactory.create("ニュース", "ja");
        Pair3 term324 = CountryLanguageFactory.create("ソープ", "ja");
        Pair3 term325 = CountryLanguageFactory.create("音楽", "ja");
        Pair3 term326 = CountryLanguageFactory.create("テレビ映画", "ja");
        // A run of 23 ko entries, tagged with the same ko code that scriptNames gives to HANGUL.
        // 'TV 영화' combines Latin letters, a space and Hangul in one string, so its characters
        // belong to two Unicode scripts.
        Pair3 term327 = CountryLanguageFactory.create("드라마", "ko");
        Pair3 term328 = CountryLanguageFactory.create("코미디", "ko");
        Pair3 term329 = CountryLanguageFactory.create("애니메이션", "ko");
        Pair3 term330 = CountryLanguageFactory.create("다큐멘터리", "ko");
        Pair3 term331 = CountryLanguageFactory.create("미스터리", "ko");
        Pair3 term332 = CountryLanguageFactory.create("범죄", "ko");
        Pair3 term333 = CountryLanguageFactory.create("스릴러", "ko");
        Pair3 term334 = CountryLanguageFactory.create("액션", "ko");
        Pair3 term335 = CountryLanguageFactory.create("모험", "ko");
        Pair3 term336 = CountryLanguageFactory.create("전쟁", "ko");
        Pair3 term337 = CountryLanguageFactory.create("서부", "ko");
        Pair3 term338 = CountryLanguageFactory.create("공포", "ko");
        Pair3 term339 = CountryLanguageFactory.create("판타지", "ko");
        Pair3 term340 = CountryLanguageFactory.create("공상과학", "ko");
        Pair3 term341 = CountryLanguageFactory.create("로맨스", "ko");
        Pair3 term342 = CountryLanguageFactory.create("가족", "ko");
        Pair3 term343 = CountryLanguageFactory.create("어린이", "ko");
        Pair3 term344 = CountryLanguageFactory.create("역사", "ko");
        Pair3 term345 = CountryLanguageFactory.create("리얼리티", "ko");
        Pair3 term346 = CountryLanguageFactory.create("토크", "ko");
        Pair3 term347 = CountryLanguageFactory.create("뉴스", "ko");
        Pair3 term348 = CountryLanguageFactory.create("음악", "ko");
        Pair3 term349 = CountryLanguageFactory.create("TV 영화", "ko");
        // More ar entries, several of them two-word phrases separated by a space. They are added
        // alongside the earlier ar entries, which stay in the list, so Arabic terms are spread
        // across several places in genreTerms.
        Pair3 term350 = CountryLanguageFactory.create("برنامج حواري", "ar");
        Pair3 term351 = CountryLanguageFactory.create("برامج حوارية", "ar");
        Pair3 term352 = CountryLanguageFactory.create("أوبرا صابونية", "ar");
        Pair3 term353 = CountryLanguageFactory.create("سيت كوم", "ar");
        Pair3 term354 = CountryLanguageFactory.create("سيرة ذاتية", "ar");
        Pair3 term355 = CountryLanguageFactory.create("مغامرات", "ar");
        Pair3 term356 = CountryLanguageFactory.create("درامي", "ar");
        Pair3 term357 = CountryLanguageFactory.create("تشويقي", "ar");
        Pair3 term358 = CountryLanguageFactory.create("تلفزيون الواقع", "ar");
        Pair3 term359 = CountryLanguageFactory.create("واقعي", "ar");
        Pair3 term360 = CountryLanguageFactory.create("سياسة", "ar");
        // A run of 12 fa entries written in Arabic script, like the ar ones. In scriptNames the
        // ARABIC row carries the tag 'ARAB', which as a string equals neither 'ar' nor 'fa'. The
        // script of a word alone therefore does not choose between these two tags.
        Pair3 term361 = CountryLanguageFactory.create("کمدی", "fa");
        Pair3 term362 = CountryLanguageFactory.create("درام", "fa");
        Pair3 term363 = CountryLanguageFactory.create("اکشن", "fa");
        Pair3 term364 = CountryLanguageFactory.create("ترسناک", "fa");
        Pair3 term365 = CountryLanguageFactory.create("مستند", "fa");
        Pair3 term366 = CountryLanguageFactory.create("انیمیشن", "fa");
        Pair3 term367 = CountryLanguageFactory.create("عاشقانه", "fa");
        Pair3 term368 = CountryLanguageFactory.create("خانوادگی", "fa");
        Pair3 term369 = CountryLanguageFactory.create("علمی تخیلی", "fa");
        Pair3 term370 = CountryLanguageFactory.create("هیجان انگیز", "fa");
        Pair3 term371 = CountryLanguageFactory.create("جنایی", "fa");
        Pair3 term372 = CountryLanguageFactory.create("ماجراجویی", "fa");
        // A run of 15 pl entries, added to the five pl entries that appear earlier. 'Akcja' and
        // 'Przygoda' here are the two parts of the earlier compound 'Akcja i Przygoda', which
        // joins them with ' i '. Forms that differ only in suffix or letters, such as 'Kryminał',
        // 'Kriminal' and 'Kryminalny', are all kept and all tagged pl.
        Pair3 term373 = CountryLanguageFactory.create("Dokumentalny", "pl");
        Pair3 term374 = CountryLanguageFactory.create("Kriminal", "pl");
        Pair3 term375 = CountryLanguageFactory.create("Kryminalny", "pl");
        Pair3 term376 = CountryLanguageFactory.create("Akcja", "pl");
        Pair3 term377 = CountryLanguageFactory.create("Przygodowy", "pl");
        Pair3 term378 = CountryLanguageFactory.create("Przygoda", "pl");
        Pair3 term379 = CountryLanguageFactory.create("Wojenny", "pl");
        Pair3 term380 = CountryLanguageFactory.create("Animacja", "pl");
        Pair3 term381 = CountryLanguageFactory.create("Familijny", "pl");
        Pair3 term382 = CountryLanguageFactory.create("Rodzinny", "pl");
        Pair3 term383 = CountryLanguageFactory.create("Dla dzieci", "pl");
        Pair3 term384 = CountryLanguageFactory.create("Romans", "pl");
        Pair3 term385 = CountryLanguageFactory.create("Dreszczowiec", "pl");
        Pair3 term386 = CountryLanguageFactory.create("Historyczny", "pl");
        Pair3 term387 = CountryLanguageFactory.create("Muzyczny", "pl");
        // A run of 15 el entries, added to the nine earlier ones. 'Ντοκιμαντέρ' here and the
        // earlier 'Ντοκυμαντέρ' differ by one letter and both are kept. Likewise 'Δράση' here and
        // the earlier 'Δράσης' differ only by a final letter. This run uses the el tag, the same
        // tag scriptNames gives to GREEK.
        Pair3 term388 = CountryLanguageFactory.create("Παιδική", "el");
        Pair3 term389 = CountryLanguageFactory.create("Παιδικά", "el");
        Pair3 term390 = CountryLanguageFactory.create("Κινούμενα Σχέδια", "el");
        Pair3 term391 = CountryLanguageFactory.create("Δράση", "el");
        Pair3 term392 = CountryLanguageFactory.create("Τρόμου", "el");
        Pair3 term393 = CountryLanguageFactory.create("Φαντασίας", "el");
        Pair3 term394 = CountryLanguageFactory.create("Επιστημονική Φαντασία", "el");
        Pair3 term395 = CountryLanguageFactory.create("Θρίλερ", "el");
        Pair3 term396 = CountryLanguageFactory.create("Ρομαντική", "el");
        Pair3 term397 = CountryLanguageFactory.create("Ιστορική", "el");
        Pair3 term398 = CountryLanguageFactory.create("Πολεμική", "el");
        Pair3 term399 = CountryLanguageFactory.create("Γουέστερν", "el");
        Pair3 term400 = CountryLanguageFactory.create("Ντοκιμαντέρ", "el");
        Pair3 term401 = CountryLanguageFactory.create("Μουσική", "el");
        Pair3 term402 = CountryLanguageFactory.create("Τηλεταινία", "el");
        // A run of 22 ru entries, capitalized, in addition to the single lowercase 'драма' tagged
        // ru earlier. scriptNames has no CYRILLIC row, so these terms have no script row there to
        // pair with.
        Pair3 term403 = CountryLanguageFactory.create("Боевик", "ru");
        Pair3 term404 = CountryLanguageFactory.create("Комедия", "ru");
        Pair3 term405 = CountryLanguageFactory.create("Ужасы", "ru");
        Pair3 term406 = CountryLanguageFactory.create("Фантастика", "ru");
        Pair3 term407 = CountryLanguageFactory.create("Фэнтези", "ru");
        Pair3 term408 = CountryLanguageFactory.create("Мультфильм", "ru");
        Pair3 term409 = CountryLanguageFactory.create("Документальный", "ru");
        Pair3 term410 = CountryLanguageFactory.create("Триллер", "ru");
        Pair3 term411 = CountryLanguageFactory.create("Криминал", "ru");
        Pair3 term412 = CountryLanguageFactory.create("Детектив", "ru");
        Pair3 term413 = CountryLanguageFactory.create("Мелодрама", "ru");
        Pair3 term414 = CountryLanguageFactory.create("Приключения", "ru");
        Pair3 term415 = CountryLanguageFactory.create("Военный", "ru");
        Pair3 term416 = CountryLanguageFactory.create("Вестерн", "ru");
        Pair3 term417 = CountryLanguageFactory.create("Семейный", "ru");
        Pair3 term418 = CountryLanguageFactory.create("Детский", "ru");
        Pair3 term419 = CountryLanguageFactory.create("История", "ru");
        Pair3 term420 = CountryLanguageFactory.create("Исторический", "ru");
        Pair3 term421 = CountryLanguageFactory.create("Реалити", "ru");
        Pair3 term422 = CountryLanguageFactory.create("Ток-шоу", "ru");
        Pair3 term423 = CountryLanguageFactory.create("Музыка", "ru");
        Pair3 term424 = CountryLanguageFactory.create("Телефильм", "ru");
        // Builds genreTerms from the locals in the order they are named here, term through term424
        // with term6 absent, each name listed once. Because the call is varargs, the 424 arguments
        // are packed into one array, so the JVM's limit of 255 declared parameters does not apply.
        // Reordering names in this call reorders the list; reordering the declarations above does
        // not.
        genreTerms = ComposeUtilKt.listOfVarargs(term, term1, term2, term3, term4, term5, term7, term8, term9, term10, term11, term12, term13, term14, term15, term16, term17, term18, term19, term20, term21, term22, term23, term24, term25, term26, term27, term28, term29, term30, term31, term32, term33, term34, term35, term36, term37, term38, term39, term40, term41, term42, term43, term44, term45, term46, term47, term48, term49, term50, term51, term52, term53, term54, term55, term56, term57, term58, term59, term60, term61, term62, term63, term64, term65, term66, term67, term68, term69, term70, term71, term72, term73, term74, term75, term76, term77, term78, term79, term80, term81, term82, term83, term84, term85, term86, term87, term88, term89, term90, term91, term92, term93, term94, term95, term96, term97, term98, term99, term100, term101, term102, term103, term104, term105, term106, term107, term108, term109, term110, term111, term112, term113, term114, term115, term116, term117, term118, term119, term120, term121, term122, term123, term124, term125, term126, term127, term128, term129, term130, term131, term132, term133, term134, term135, term136, term137, term138, term139, term140, term141, term142, term143, term144, term145, term146, term147, term148, term149, term150, term151, term152, term153, term154, term155, term156, term157, term158, term159, term160, term161, term162, term163, term164, term165, term166, term167, term168, term169, term170, term171, term172, term173, term174, term175, term176, term177, term178, term179, term180, term181, term182, term183, term184, term185, term186, term187, term188, term189, term190, term191, term192, term193, term194, term195, term196, term197, term198, term199, term200, term201, term202, term203, term204, term205, term206, term207, term208, term209, term210, term211, term212, term213, term214, term215, term216, term217, term218, term219, term220, term221, term222, term223, term224, term225, term226, term227, term228, term229, term230, term231, term232, term233, term234, term235, term236, term237, term238, term239, term240, term241, term242, term243, term244, term245, term246, term247, term248, term249, term250, term251, term252, term253, term254, term255, term256, term257, term258, term259, term260, term261, term262, term263, term264, term265, term266, term267, term268, term269, term270, term271, term272, term273, term274, term275, term276, term277, term278, term279, term280, term281, term282, term283, term284, term285, term286, term287, term288, term289, term290, term291, term292, term293, term294, term295, term296, term297, term298, term299, term300, term301, term302, term303, term304, term305, term306, term307, term308, term309, term310, term311, term312, term313, term314, term315, term316, term317, term318, term319, term320, term321, term322, term323, term324, term325, term326, term327, term328, term329, term330, term331, term332, term333, term334, term335, term336, term337, term338, term339, term340, term341, term342, term343, term344, term345, term346, term347, term348, term349, term350, term351, term352, term353, term354, term355, term356, term357, term358, term359, term360, term361, term362, term363, term364, term365, term366, term367, term368, term369, term370, term371, term372, term373, term374, term375, term376, term377, term378, term379, term380, term381, term382, term383, term384, term385, term386, term387, term388, term389, term390, term391, term392, term393, term394, term395, term396, term397, term398, term399, term400, term401, term402, term403, term404, term405, term406, term407, term408, term409, term410, term411, term412, term413, term414, term415, term416, term417, term418, term419, term420, term421, term422, term423, term424);
        // Built inline from 41 create calls with no locals, so list order is simply line order.
        // Tags run in blocks: en, tr, de, es, pt, fr, it, nl and pl, with no ar entry. Several
        // strings closely match genreTerms entries. 'TV Shows' is identical in both lists.
        // 'Cartoons', 'Documentaries' and 'Infantiles' differ from their genreTerms counterparts
        // only by case, by tag, or by both.
        categoryTerms = ComposeUtilKt.listOfVarargs(
                CountryLanguageFactory.create("Movies", "en"),
                CountryLanguageFactory.create("Movie", "en"),
                CountryLanguageFactory.create("Films", "en"),
                CountryLanguageFactory.create("Series", "en"),
                CountryLanguageFactory.create("Shows", "en"),
                CountryLanguageFactory.create("TV Shows", "en"),
                CountryLanguageFactory.create("Cartoons", "en"),
                CountryLanguageFactory.create("Documentaries", "en"),
                CountryLanguageFactory.create("Filmler", "tr"),
                CountryLanguageFactory.create("Filmleri", "tr"),
                CountryLanguageFactory.create("Diziler", "tr"),
                CountryLanguageFactory.create("Dizi", "tr"),
                CountryLanguageFactory.create("Dizileri", "tr"),
                CountryLanguageFactory.create("Yabancı", "tr"),
                CountryLanguageFactory.create("Yerli", "tr"),
                CountryLanguageFactory.create("Sinema", "tr"),
                CountryLanguageFactory.create("Çizgi", "tr"),
                CountryLanguageFactory.create("Belgeseller", "tr"),
                CountryLanguageFactory.create("Filme", "de"),
                CountryLanguageFactory.create("Serien", "de"),
                CountryLanguageFactory.create("Spielfilme", "de"),
                CountryLanguageFactory.create("Kinofilme", "de"),
                CountryLanguageFactory.create("Kinderfilme", "de"),
                CountryLanguageFactory.create("Neu", "de"),
                CountryLanguageFactory.create("Películas", "es"),
                CountryLanguageFactory.create("Estrenos", "es"),
                CountryLanguageFactory.create("Infantiles", "es"),
                CountryLanguageFactory.create("Filmes", "pt"),
                CountryLanguageFactory.create("Lançamentos", "pt"),
                CountryLanguageFactory.create("Infantis", "pt"),
                CountryLanguageFactory.create("Nouveautés", "fr"),
                CountryLanguageFactory.create("Dessins animés", "fr"),
                CountryLanguageFactory.create("Novità", "it"),
                CountryLanguageFactory.create("Prime visioni", "it"),
                CountryLanguageFactory.create("Cartoni", "it"),
                CountryLanguageFactory.create("Speelfilms", "nl"),
                CountryLanguageFactory.create("Nieuw", "nl"),
                CountryLanguageFactory.create("Kinderseries", "nl"),
                CountryLanguageFactory.create("Filmy", "pl"),
                CountryLanguageFactory.create("Seriale", "pl"),
                CountryLanguageFactory.create("Bajki", "pl")
        );
        // 156 entries, all lowercase, in tag blocks of en (25), de (21), fr (22), es (18), pt
        // (16), it (14), nl (14), tr (14) and pl (12). Some contain accented or language-specific
        // letters, such as 'für', 'não', 'için' and 'się'. 29 entries are only two letters long,
        // including 'of', 'le', 'do' and 'ze'. No string is repeated under a second tag, so a word
        // that exists in several languages, such as 'do', carries just the one tag given here.
        stopWords = ComposeUtilKt.listOfVarargs(
                CountryLanguageFactory.create("the", "en"),
                CountryLanguageFactory.create("of", "en"),
                CountryLanguageFactory.create("and", "en"),
                CountryLanguageFactory.create("with", "en"),
                CountryLanguageFactory.create("from", "en"),
                CountryLanguageFactory.create("for", "en"),
                CountryLanguageFactory.create("my", "en"),
                CountryLanguageFactory.create("your", "en"),
                CountryLanguageFactory.create("his", "en"),
                CountryLanguageFactory.create("her", "en"),
                CountryLanguageFactory.create("you", "en"),
                CountryLanguageFactory.create("who", "en"),
                CountryLanguageFactory.create("what", "en"),
                CountryLanguageFactory.create("when", "en"),
                CountryLanguageFactory.create("how", "en"),
                CountryLanguageFactory.create("this", "en"),
                CountryLanguageFactory.create("that", "en"),
                CountryLanguageFactory.create("are", "en"),
                CountryLanguageFactory.create("was", "en"),
                CountryLanguageFactory.create("all", "en"),
                CountryLanguageFactory.create("into", "en"),
                CountryLanguageFactory.create("they", "en"),
                CountryLanguageFactory.create("she", "en"),
                CountryLanguageFactory.create("we", "en"),
                CountryLanguageFactory.create("our", "en"),
                CountryLanguageFactory.create("der", "de"),
                CountryLanguageFactory.create("und", "de"),
                CountryLanguageFactory.create("ein", "de"),
                CountryLanguageFactory.create("eine", "de"),
                CountryLanguageFactory.create("einem", "de"),
                CountryLanguageFactory.create("einer", "de"),
                CountryLanguageFactory.create("mit", "de"),
                CountryLanguageFactory.create("nicht", "de"),
                CountryLanguageFactory.create("ist", "de"),
                CountryLanguageFactory.create("im", "de"),
                CountryLanguageFactory.create("zum", "de"),
                CountryLanguageFactory.create("vom", "de"),
                CountryLanguageFactory.create("auf", "de"),
                CountryLanguageFactory.create("für", "de"),
                CountryLanguageFactory.create("dem", "de"),
                CountryLanguageFactory.create("sich", "de"),
                CountryLanguageFactory.create("ich", "de"),
                CountryLanguageFactory.create("wie", "de"),
                CountryLanguageFactory.create("aus", "de"),
                CountryLanguageFactory.create("nach", "de"),
                CountryLanguageFactory.create("zwischen", "de"),
                CountryLanguageFactory.create("le", "fr"),
                CountryLanguageFactory.create("les", "fr"),
                CountryLanguageFactory.create("une", "fr"),
                CountryLanguageFactory.create("et", "fr"),
                CountryLanguageFactory.create("au", "fr"),
                CountryLanguageFactory.create("aux", "fr"),
                CountryLanguageFactory.create("pour", "fr"),
                CountryLanguageFactory.create("dans", "fr"),
                CountryLanguageFactory.create("sur", "fr"),
                CountryLanguageFactory.create("avec", "fr"),
                CountryLanguageFactory.create("qui", "fr"),
                CountryLanguageFactory.create("est", "fr"),
                CountryLanguageFactory.create("pas", "fr"),
                CountryLanguageFactory.create("ce", "fr"),
                CountryLanguageFactory.create("cette", "fr"),
                CountryLanguageFactory.create("sans", "fr"),
                CountryLanguageFactory.create("nous", "fr"),
                CountryLanguageFactory.create("vous", "fr"),
                CountryLanguageFactory.create("ils", "fr"),
                CountryLanguageFactory.create("du", "fr"),
                CountryLanguageFactory.create("des", "fr"),
                CountryLanguageFactory.create("mon", "fr"),
                CountryLanguageFactory.create("el", "es"),
                CountryLanguageFactory.create("los", "es"),
                CountryLanguageFactory.create("las", "es"),
                CountryLanguageFactory.create("del", "es"),
                CountryLanguageFactory.create("una", "es"),
                CountryLanguageFactory.create("con", "es"),
                CountryLanguageFactory.create("por", "es"),
                CountryLanguageFactory.create("para", "es"),
                CountryLanguageFactory.create("que", "es"),
                CountryLanguageFactory.create("mi", "es"),
                CountryLanguageFactory.create("sin", "es"),
                CountryLanguageFactory.create("como", "es"),
                CountryLanguageFactory.create("más", "es"),
                CountryLanguageFactory.create("muy", "es"),
                CountryLanguageFactory.create("yo", "es"),
                CountryLanguageFactory.create("hay", "es"),
                CountryLanguageFactory.create("esta", "es"),
                CountryLanguageFactory.create("uno", "es"),
                CountryLanguageFactory.create("os", "pt"),
                CountryLanguageFactory.create("um", "pt"),
                CountryLanguageFactory.create("uma", "pt"),
                CountryLanguageFactory.create("do", "pt"),
                CountryLanguageFactory.create("da", "pt"),
                CountryLanguageFactory.create("dos", "pt"),
                CountryLanguageFactory.create("em", "pt"),
                CountryLanguageFactory.create("na", "pt"),
                CountryLanguageFactory.create("não", "pt"),
                CountryLanguageFactory.create("com", "pt"),
                CountryLanguageFactory.create("ao", "pt"),
                CountryLanguageFactory.create("pelo", "pt"),
                CountryLanguageFactory.create("pela", "pt"),
                CountryLanguageFactory.create("meu", "pt"),
                CountryLanguageFactory.create("minha", "pt"),
                CountryLanguageFactory.create("você", "pt"),
                CountryLanguageFactory.create("il", "it"),
                CountryLanguageFactory.create("gli", "it"),
                CountryLanguageFactory.create("della", "it"),
                CountryLanguageFactory.create("delle", "it"),
                CountryLanguageFactory.create("dello", "it"),
                CountryLanguageFactory.create("che", "it"),
                CountryLanguageFactory.create("non", "it"),
                CountryLanguageFactory.create("per", "it"),
                CountryLanguageFactory.create("nel", "it"),
                CountryLanguageFactory.create("nella", "it"),
                CountryLanguageFactory.create("dei", "it"),
                CountryLanguageFactory.create("sono", "it"),
                CountryLanguageFactory.create("mio", "it"),
                CountryLanguageFactory.create("di", "it"),
                CountryLanguageFactory.create("het", "nl"),
                CountryLanguageFactory.create("een", "nl"),
                CountryLanguageFactory.create("van", "nl"),
                CountryLanguageFactory.create("op", "nl"),
                CountryLanguageFactory.create("met", "nl"),
                CountryLanguageFactory.create("niet", "nl"),
                CountryLanguageFactory.create("voor", "nl"),
                CountryLanguageFactory.create("naar", "nl"),
                CountryLanguageFactory.create("uit", "nl"),
                CountryLanguageFactory.create("zijn", "nl"),
                CountryLanguageFactory.create("ik", "nl"),
                CountryLanguageFactory.create("wij", "nl"),
                CountryLanguageFactory.create("maar", "nl"),
                CountryLanguageFactory.create("ook", "nl"),
                CountryLanguageFactory.create("bir", "tr"),
                CountryLanguageFactory.create("ve", "tr"),
                CountryLanguageFactory.create("ile", "tr"),
                CountryLanguageFactory.create("bu", "tr"),
                CountryLanguageFactory.create("için", "tr"),
                CountryLanguageFactory.create("ne", "tr"),
                CountryLanguageFactory.create("ben", "tr"),
                CountryLanguageFactory.create("sen", "tr"),
                CountryLanguageFactory.create("gibi", "tr"),
                CountryLanguageFactory.create("kadar", "tr"),
                CountryLanguageFactory.create("çok", "tr"),
                CountryLanguageFactory.create("daha", "tr"),
                CountryLanguageFactory.create("var", "tr"),
                CountryLanguageFactory.create("yok", "tr"),
                CountryLanguageFactory.create("się", "pl"),
                CountryLanguageFactory.create("nie", "pl"),
                CountryLanguageFactory.create("jak", "pl"),
                CountryLanguageFactory.create("dla", "pl"),
                CountryLanguageFactory.create("od", "pl"),
                CountryLanguageFactory.create("po", "pl"),
                CountryLanguageFactory.create("czy", "pl"),
                CountryLanguageFactory.create("mój", "pl"),
                CountryLanguageFactory.create("jest", "pl"),
                CountryLanguageFactory.create("tak", "pl"),
                CountryLanguageFactory.create("ze", "pl"),
                CountryLanguageFactory.create("przez", "pl")
        );
        // 13 rows whose first value is spelled exactly like a java.lang.Character.UnicodeScript
        // constant, in uppercase, so Character.UnicodeScript.of(codePoint).name() returns one of
        // these strings for characters in these scripts. Twelve rows carry a two-letter lowercase
        // language code. ARABIC alone carries the four-letter uppercase 'ARAB', which does not
        // equal the 'ar' tag used in the other lists. Scripts with no row here, among them LATIN,
        // CYRILLIC and HAN, have no entry in this list.
        scriptNames = ComposeUtilKt.listOfVarargs(
                CountryLanguageFactory.create("ARABIC", "ARAB"),
                CountryLanguageFactory.create("HEBREW", "he"),
                CountryLanguageFactory.create("GREEK", "el"),
                CountryLanguageFactory.create("HANGUL", "ko"),
                CountryLanguageFactory.create("ARMENIAN", "hy"),
                CountryLanguageFactory.create("GEORGIAN", "ka"),
                CountryLanguageFactory.create("DEVANAGARI", "hi"),
                CountryLanguageFactory.create("BENGALI", "bn"),
                CountryLanguageFactory.create("TAMIL", "ta"),
                CountryLanguageFactory.create("TELUGU", "te"),
                CountryLanguageFactory.create("GUJARATI", "gu"),
                CountryLanguageFactory.create("KANNADA", "kn"),
                CountryLanguageFactory.create("MALAYALAM", "ml")
        );
    }
}
