/*
 * Defines static lookup data: pairs that map keywords in many languages and scripts to one of
 * twelve uppercase category labels, plus plain string lists of adult names, radio, playlist, live,
 * network and transport words. Every member is a public static final list, built once during class
 * initialization from literal arrays through ListFactory. Each pair is made by CacheKeys.of from a
 * lowercase or uncased keyword and an uppercase category name. No field reads another, so their
 * textual order carries no dependency. Many lists overlap allTags, repeating its keys or holding
 * longer phrases whose category differs from that of a word inside them, so a change to one list
 * usually calls for checking the others.
 */
package unnamed;

import java.util.List;

/**
 * Abstract and without instance members, so the lists are read through the class name; being
 * abstract stops direct construction with new, though a subclass could still be declared.
 */
public abstract class ChannelTagCatalog {
    /**
     * Main keyword table: each entry pairs a keyword with one of ENTERTAINMENT, NEWS, SPORT,
     * MOVIES, SERIES, DOCS, KIDS, MUSIC, LIFESTYLE, LOCAL, RELIGION or ADULT. Entries are mostly
     * grouped by category, but later blocks add more keys for categories listed earlier, and some
     * entries sit outside their block, such as ppv as SPORT among the ENTERTAINMENT words. Several
     * keys are prefixes of others, e.g. kind of kinder and kinderen, film of films, sport of
     * sports and sportowe, and some contain spaces, such as tin tức, formula 1 or çizgi film.
     */
    public static final List<Pair3> allTags = ListFactory.listOfVarargs(new Pair3[]{

            CacheKeys.of("general", "ENTERTAINMENT"), CacheKeys.of("generale", "ENTERTAINMENT"), CacheKeys.of("generali", "ENTERTAINMENT"),
            CacheKeys.of("generalista", "ENTERTAINMENT"), CacheKeys.of("généraliste", "ENTERTAINMENT"), CacheKeys.of("généralistes", "ENTERTAINMENT"),
            CacheKeys.of("entertainment", "ENTERTAINMENT"), CacheKeys.of("variety", "ENTERTAINMENT"), CacheKeys.of("variedades", "ENTERTAINMENT"),
            CacheKeys.of("varietà", "ENTERTAINMENT"), CacheKeys.of("unterhaltung", "ENTERTAINMENT"), CacheKeys.of("divertissement", "ENTERTAINMENT"),
            CacheKeys.of("intrattenimento", "ENTERTAINMENT"), CacheKeys.of("entretenimiento", "ENTERTAINMENT"), CacheKeys.of("entretenimento", "ENTERTAINMENT"),
            CacheKeys.of("rozrywka", "ENTERTAINMENT"), CacheKeys.of("amusement", "ENTERTAINMENT"), CacheKeys.of("eğlence", "ENTERTAINMENT"),
            CacheKeys.of("genel", "ENTERTAINMENT"), CacheKeys.of("ulusal", "ENTERTAINMENT"), CacheKeys.of("ppv", "SPORT"), CacheKeys.of("national", "ENTERTAINMENT"),
            CacheKeys.of("nationaux", "ENTERTAINMENT"), CacheKeys.of("nationales", "ENTERTAINMENT"), CacheKeys.of("nazionali", "ENTERTAINMENT"),
            CacheKeys.of("nazionale", "ENTERTAINMENT"), CacheKeys.of("nacional", "ENTERTAINMENT"), CacheKeys.of("nacionales", "ENTERTAINMENT"),
            CacheKeys.of("nacionais", "ENTERTAINMENT"), CacheKeys.of("algemeen", "ENTERTAINMENT"), CacheKeys.of("развлекательные", "ENTERTAINMENT"),
            CacheKeys.of("розважальні", "ENTERTAINMENT"), CacheKeys.of("geral", "ENTERTAINMENT"), CacheKeys.of("vollprogramm", "ENTERTAINMENT"),
            CacheKeys.of("nasional", "ENTERTAINMENT"),

            CacheKeys.of("news", "NEWS"), CacheKeys.of("nachrichten", "NEWS"), CacheKeys.of("nachricht", "NEWS"), CacheKeys.of("info", "NEWS"),
            CacheKeys.of("infos", "NEWS"), CacheKeys.of("information", "NEWS"), CacheKeys.of("informations", "NEWS"), CacheKeys.of("nouvelles", "NEWS"),
            CacheKeys.of("actualité", "NEWS"), CacheKeys.of("actualités", "NEWS"), CacheKeys.of("notizie", "NEWS"), CacheKeys.of("notizia", "NEWS"),
            CacheKeys.of("noticias", "NEWS"), CacheKeys.of("notícias", "NEWS"), CacheKeys.of("nieuws", "NEWS"), CacheKeys.of("wiadomości", "NEWS"),
            CacheKeys.of("informacje", "NEWS"), CacheKeys.of("haber", "NEWS"), CacheKeys.of("haberler", "NEWS"), CacheKeys.of("новости", "NEWS"),
            CacheKeys.of("новостные", "NEWS"), CacheKeys.of("информационные", "NEWS"), CacheKeys.of("новини", "NEWS"), CacheKeys.of("інформаційні", "NEWS"),
            CacheKeys.of("informativos", "NEWS"), CacheKeys.of("新闻", "NEWS"), CacheKeys.of("新聞", "NEWS"), CacheKeys.of("berita", "NEWS"), CacheKeys.of("tin tức", "NEWS"),

            CacheKeys.of("sport", "SPORT"), CacheKeys.of("sports", "SPORT"), CacheKeys.of("football", "SPORT"), CacheKeys.of("soccer", "SPORT"),
            CacheKeys.of("events", "SPORT"), CacheKeys.of("deportes", "SPORT"), CacheKeys.of("deporte", "SPORT"), CacheKeys.of("desporto", "SPORT"),
            CacheKeys.of("desportos", "SPORT"), CacheKeys.of("esporte", "SPORT"), CacheKeys.of("esportes", "SPORT"), CacheKeys.of("fußball", "SPORT"),
            CacheKeys.of("fussball", "SPORT"), CacheKeys.of("calcio", "SPORT"), CacheKeys.of("futbol", "SPORT"), CacheKeys.of("fútbol", "SPORT"),
            CacheKeys.of("voetbal", "SPORT"), CacheKeys.of("spor", "SPORT"), CacheKeys.of("sporty", "SPORT"), CacheKeys.of("sportowe", "SPORT"),
            CacheKeys.of("sportivi", "SPORT"), CacheKeys.of("спорт", "SPORT"), CacheKeys.of("спортивные", "SPORT"), CacheKeys.of("спортивні", "SPORT"),
            CacheKeys.of("体育", "SPORT"), CacheKeys.of("體育", "SPORT"), CacheKeys.of("olahraga", "SPORT"), CacheKeys.of("thể thao", "SPORT"),
            CacheKeys.of("match pass", "SPORT"), CacheKeys.of("premier league", "SPORT"), CacheKeys.of("ufc", "SPORT"), CacheKeys.of("f1", "SPORT"),

            CacheKeys.of("movies", "MOVIES"), CacheKeys.of("movie", "MOVIES"), CacheKeys.of("films", "MOVIES"), CacheKeys.of("film", "MOVIES"),
            CacheKeys.of("cinema", "MOVIES"), CacheKeys.of("cinéma", "MOVIES"), CacheKeys.of("cine", "MOVIES"), CacheKeys.of("kino", "MOVIES"),
            CacheKeys.of("filme", "MOVIES"), CacheKeys.of("filmes", "MOVIES"), CacheKeys.of("películas", "MOVIES"), CacheKeys.of("pelicula", "MOVIES"),
            CacheKeys.of("filmy", "MOVIES"), CacheKeys.of("sinema", "MOVIES"), CacheKeys.of("filmler", "MOVIES"), CacheKeys.of("fimler", "MOVIES"),
            CacheKeys.of("redbox", "MOVIES"), CacheKeys.of("estrenos", "MOVIES"), CacheKeys.of("bollywood", "MOVIES"), CacheKeys.of("hollywood", "MOVIES"),
            CacheKeys.of("cinemania", "MOVIES"), CacheKeys.of("кино", "MOVIES"), CacheKeys.of("фильмы", "MOVIES"), CacheKeys.of("кинозал", "MOVIES"),
            CacheKeys.of("кинозалы", "MOVIES"), CacheKeys.of("фільми", "MOVIES"), CacheKeys.of("电影", "MOVIES"), CacheKeys.of("電影", "MOVIES"),
            CacheKeys.of("box office", "MOVIES"),

            CacheKeys.of("serie", "SERIES"), CacheKeys.of("series", "SERIES"), CacheKeys.of("serien", "SERIES"), CacheKeys.of("seriale", "SERIES"),
            CacheKeys.of("seriali", "SERIES"), CacheKeys.of("dizi", "SERIES"), CacheKeys.of("diziler", "SERIES"), CacheKeys.of("сериалы", "SERIES"),
            CacheKeys.of("серіали", "SERIES"), CacheKeys.of("مسلسلات", "SERIES"), CacheKeys.of("novela", "SERIES"), CacheKeys.of("telenovela", "SERIES"),
            CacheKeys.of("seriado", "SERIES"), CacheKeys.of("dorama", "SERIES"), CacheKeys.of("电视剧", "SERIES"), CacheKeys.of("電視劇", "SERIES"),

            CacheKeys.of("documentary", "DOCS"), CacheKeys.of("documentaries", "DOCS"), CacheKeys.of("docu", "DOCS"), CacheKeys.of("docs", "DOCS"),
            CacheKeys.of("doku", "DOCS"), CacheKeys.of("dokus", "DOCS"), CacheKeys.of("dokumentation", "DOCS"), CacheKeys.of("dokumentationen", "DOCS"),
            CacheKeys.of("dokumentarfilm", "DOCS"), CacheKeys.of("dokumentarfilme", "DOCS"), CacheKeys.of("documentaire", "DOCS"),
            CacheKeys.of("documentaires", "DOCS"), CacheKeys.of("documentari", "DOCS"), CacheKeys.of("documentario", "DOCS"),
            CacheKeys.of("documentales", "DOCS"), CacheKeys.of("documental", "DOCS"), CacheKeys.of("documentário", "DOCS"),
            CacheKeys.of("documentários", "DOCS"), CacheKeys.of("dokumentalne", "DOCS"), CacheKeys.of("dokumentalny", "DOCS"),
            CacheKeys.of("science", "DOCS"), CacheKeys.of("sciences", "DOCS"), CacheKeys.of("nature", "DOCS"), CacheKeys.of("history", "DOCS"),
            CacheKeys.of("wissen", "DOCS"), CacheKeys.of("wissenschaft", "DOCS"), CacheKeys.of("natur", "DOCS"), CacheKeys.of("geschichte", "DOCS"),
            CacheKeys.of("histoire", "DOCS"), CacheKeys.of("storia", "DOCS"), CacheKeys.of("scienza", "DOCS"), CacheKeys.of("natura", "DOCS"),
            CacheKeys.of("historia", "DOCS"), CacheKeys.of("ciencia", "DOCS"), CacheKeys.of("ciência", "DOCS"), CacheKeys.of("belgesel", "DOCS"),
            CacheKeys.of("bilim", "DOCS"), CacheKeys.of("tarih", "DOCS"), CacheKeys.of("doğa", "DOCS"), CacheKeys.of("познавательные", "DOCS"),
            CacheKeys.of("пізнавальні", "DOCS"), CacheKeys.of("документальные", "DOCS"), CacheKeys.of("纪录", "DOCS"), CacheKeys.of("紀錄", "DOCS"),

            CacheKeys.of("kids", "KIDS"), CacheKeys.of("children", "KIDS"), CacheKeys.of("cartoons", "KIDS"), CacheKeys.of("cartoon", "KIDS"),
            CacheKeys.of("animation", "KIDS"), CacheKeys.of("animasyon", "KIDS"), CacheKeys.of("kinder", "KIDS"), CacheKeys.of("kind", "KIDS"),
            CacheKeys.of("kinderen", "KIDS"), CacheKeys.of("enfants", "KIDS"), CacheKeys.of("enfant", "KIDS"), CacheKeys.of("jeunesse", "KIDS"),
            CacheKeys.of("bambini", "KIDS"), CacheKeys.of("bambino", "KIDS"), CacheKeys.of("ragazzi", "KIDS"), CacheKeys.of("infantil", "KIDS"),
            CacheKeys.of("infantiles", "KIDS"), CacheKeys.of("niños", "KIDS"), CacheKeys.of("crianças", "KIDS"), CacheKeys.of("infantis", "KIDS"),
            CacheKeys.of("dzieci", "KIDS"), CacheKeys.of("bajki", "KIDS"), CacheKeys.of("çocuk", "KIDS"), CacheKeys.of("çizgi film", "KIDS"),
            CacheKeys.of("детские", "KIDS"), CacheKeys.of("детям", "KIDS"), CacheKeys.of("детский", "KIDS"), CacheKeys.of("мультфильмы", "KIDS"),
            CacheKeys.of("дитячі", "KIDS"), CacheKeys.of("animación", "KIDS"), CacheKeys.of("desenhos", "KIDS"), CacheKeys.of("caricaturas", "KIDS"),
            CacheKeys.of("少儿", "KIDS"), CacheKeys.of("少兒", "KIDS"), CacheKeys.of("儿童", "KIDS"), CacheKeys.of("兒童", "KIDS"),
            CacheKeys.of("thiếu nhi", "KIDS"),

            CacheKeys.of("music", "MUSIC"), CacheKeys.of("musik", "MUSIC"), CacheKeys.of("musique", "MUSIC"), CacheKeys.of("musica", "MUSIC"),
            CacheKeys.of("música", "MUSIC"), CacheKeys.of("muziek", "MUSIC"), CacheKeys.of("muzyka", "MUSIC"), CacheKeys.of("müzik", "MUSIC"),
            CacheKeys.of("музыка", "MUSIC"), CacheKeys.of("музыкальные", "MUSIC"), CacheKeys.of("музика", "MUSIC"), CacheKeys.of("музичні", "MUSIC"),
            CacheKeys.of("musicali", "MUSIC"), CacheKeys.of("音乐", "MUSIC"), CacheKeys.of("音樂", "MUSIC"), CacheKeys.of("âm nhạc", "MUSIC"),

            CacheKeys.of("lifestyle", "LIFESTYLE"), CacheKeys.of("food", "LIFESTYLE"), CacheKeys.of("travel", "LIFESTYLE"), CacheKeys.of("home", "LIFESTYLE"),
            CacheKeys.of("cooking", "LIFESTYLE"), CacheKeys.of("cuisine", "LIFESTYLE"), CacheKeys.of("kochen", "LIFESTYLE"), CacheKeys.of("cucina", "LIFESTYLE"),
            CacheKeys.of("cocina", "LIFESTYLE"), CacheKeys.of("reise", "LIFESTYLE"), CacheKeys.of("reisen", "LIFESTYLE"), CacheKeys.of("voyage", "LIFESTYLE"),
            CacheKeys.of("voyages", "LIFESTYLE"), CacheKeys.of("viaggi", "LIFESTYLE"), CacheKeys.of("viajes", "LIFESTYLE"), CacheKeys.of("viagens", "LIFESTYLE"),
            CacheKeys.of("yaşam", "LIFESTYLE"), CacheKeys.of("yemek", "LIFESTYLE"), CacheKeys.of("gezi", "LIFESTYLE"),

            CacheKeys.of("local", "LOCAL"), CacheKeys.of("regional", "LOCAL"), CacheKeys.of("regionale", "LOCAL"), CacheKeys.of("regionali", "LOCAL"),
            CacheKeys.of("lokal", "LOCAL"), CacheKeys.of("lokale", "LOCAL"), CacheKeys.of("locale", "LOCAL"), CacheKeys.of("locali", "LOCAL"),
            CacheKeys.of("regionaal", "LOCAL"), CacheKeys.of("regionalne", "LOCAL"), CacheKeys.of("yöresel", "LOCAL"), CacheKeys.of("yerel", "LOCAL"),
            CacheKeys.of("bölgesel", "LOCAL"), CacheKeys.of("региональные", "LOCAL"), CacheKeys.of("регіональні", "LOCAL"),
            CacheKeys.of("地方", "LOCAL"), CacheKeys.of("地方频道", "LOCAL"), CacheKeys.of("daerah", "LOCAL"), CacheKeys.of("địa phương", "LOCAL"),

            CacheKeys.of("religion", "RELIGION"), CacheKeys.of("religious", "RELIGION"), CacheKeys.of("religieux", "RELIGION"),
            CacheKeys.of("religieuse", "RELIGION"), CacheKeys.of("religiös", "RELIGION"), CacheKeys.of("religiöse", "RELIGION"),
            CacheKeys.of("religione", "RELIGION"), CacheKeys.of("religiosi", "RELIGION"), CacheKeys.of("religión", "RELIGION"),
            CacheKeys.of("religiosos", "RELIGION"), CacheKeys.of("religião", "RELIGION"), CacheKeys.of("religiosa", "RELIGION"),
            CacheKeys.of("religijne", "RELIGION"), CacheKeys.of("faith", "RELIGION"), CacheKeys.of("dini", "RELIGION"),
            CacheKeys.of("din", "RELIGION"), CacheKeys.of("islami", "RELIGION"), CacheKeys.of("islamic", "RELIGION"),
            CacheKeys.of("религия", "RELIGION"), CacheKeys.of("религиозные", "RELIGION"), CacheKeys.of("religioso", "RELIGION"),
            CacheKeys.of("christian", "RELIGION"), CacheKeys.of("quran", "RELIGION"), CacheKeys.of("مسيحية", "RELIGION"), CacheKeys.of("القران", "RELIGION"),

            CacheKeys.of("adult", "ADULT"), CacheKeys.of("adults", "ADULT"), CacheKeys.of("xxx", "ADULT"), CacheKeys.of("18+", "ADULT"),
            CacheKeys.of("+18", "ADULT"), CacheKeys.of("adulte", "ADULT"), CacheKeys.of("adultes", "ADULT"), CacheKeys.of("adulti", "ADULT"),
            CacheKeys.of("adultos", "ADULT"), CacheKeys.of("erwachsene", "ADULT"), CacheKeys.of("erotik", "ADULT"), CacheKeys.of("erotic", "ADULT"),
            CacheKeys.of("erotica", "ADULT"), CacheKeys.of("porn", "ADULT"), CacheKeys.of("porno", "ADULT"), CacheKeys.of("yetişkin", "ADULT"),

            CacheKeys.of("nba", "SPORT"), CacheKeys.of("nhl", "SPORT"), CacheKeys.of("nfl", "SPORT"), CacheKeys.of("mlb", "SPORT"),
            CacheKeys.of("milb", "SPORT"), CacheKeys.of("ncaab", "SPORT"), CacheKeys.of("ncaaf", "SPORT"), CacheKeys.of("espn", "SPORT"),
            CacheKeys.of("dazn", "SPORT"), CacheKeys.of("tennis", "SPORT"), CacheKeys.of("formula 1", "SPORT"), CacheKeys.of("champions league", "SPORT"),
            CacheKeys.of("cricket", "SPORT"), CacheKeys.of("ligue 1", "SPORT"), CacheKeys.of("tsn", "SPORT"), CacheKeys.of("setanta", "SPORT"),
            CacheKeys.of("league one", "SPORT"), CacheKeys.of("αθλητικά", "SPORT"),

            CacheKeys.of("ogólne", "ENTERTAINMENT"), CacheKeys.of("ogólnotematyczne", "ENTERTAINMENT"), CacheKeys.of("gjenerale", "ENTERTAINMENT"),
            CacheKeys.of("gjeneral", "ENTERTAINMENT"), CacheKeys.of("allgemeines", "ENTERTAINMENT"), CacheKeys.of("γενικά", "ENTERTAINMENT"),
            CacheKeys.of("vermaak", "ENTERTAINMENT"),

            CacheKeys.of("ντοκιμαντέρ", "DOCS"), CacheKeys.of("παιδικά", "KIDS"), CacheKeys.of("ταινίες", "MOVIES"), CacheKeys.of("σειρές", "SERIES"),

            // ===== Sports leagues / racing =====
            CacheKeys.of("bundesliga", "SPORT"), CacheKeys.of("laliga", "SPORT"), CacheKeys.of("la liga", "SPORT"), CacheKeys.of("liga de campeones", "SPORT"),
            CacheKeys.of("copa del rey", "SPORT"), CacheKeys.of("ligue1", "SPORT"), CacheKeys.of("horse racing", "SPORT"),

            CacheKeys.of("informacyjne", "NEWS"), CacheKeys.of("muzyczne", "MUSIC"),
            CacheKeys.of("documenter", "DOCS"), CacheKeys.of("وثائقية", "DOCS"),
            CacheKeys.of("tdt", "ENTERTAINMENT")
    });
    /**
     * A subset of the ADULT keys in allTags, made of the seven adult words in several languages;
     * it leaves out xxx, 18+, +18, erotic, porn and other terms that allTags also maps to ADULT.
     */
    public static final List<String> adultKeywords = ListFactory.listOfVarargs(new String[]{
            "adult", "adults", "adulte", "adultes", "adulti", "adultos", "erwachsene"
    });
    /**
     * Lowercase channel names, some with spaces such as hustler tv; none of them is a key in
     * allTags, so they get no category from that table.
     */
    public static final List<String> adultChannelNames = ListFactory.listOfVarargs(new String[]{
            "brazzers", "dorcel", "hustler tv", "hustler hd", "blue hustler", "private tv",
            "playboy tv", "playboy europe", "babes tv", "exxxotica"
    });
    /**
     * Every string here is also a key in allTags, but not all under ENTERTAINMENT: kind is KIDS,
     * home is LIFESTYLE, din is RELIGION, info and information are NEWS, ufc, espn and bundesliga
     * are SPORT, and estrenos, bollywood and hollywood are MOVIES. It leaves out some
     * ENTERTAINMENT keys of allTags, such as generalista, variety and entertainment.
     */
    public static final List<String> generalKeywords = ListFactory.listOfVarargs(new String[]{
            "kind", "home", "din", "info", "infos", "information", "informations",
            // Multilingual general/national
            "general", "generale", "generali", "genel", "ulusal",
            "national", "nationaux", "nationales", "nazionali", "nazionale",
            "nacional", "nacionales", "nacionais", "algemeen",
            "geral", "nasional",
            "ufc", "f1",
            "ogólne", "ogólnotematyczne", "gjenerale", "gjeneral",
            "allgemeines", "γενικά",
            "espn", "dazn", "tsn", "setanta",
            "estrenos", "bollywood", "hollywood",
            // Sports leagues / tags
            "bundesliga", "laliga",
            // Digital terrestrial TV
            "tdt"
    });
    /**
     * Each of the three phrases is also a key in allTags and is repeated in mixedKeywords; in
     * allTags box office maps to MOVIES, while match pass and premier league map to SPORT.
     */
    public static final List<String> sportPhrases = ListFactory.listOfVarargs(new String[]{
            "match pass", "premier league", "box office"
    });
    /**
     * Two-word phrases, none of them a key in allTags, whose categories differ from the one
     * allTags gives a word inside them: science is DOCS there while science fiction is MOVIES
     * here, adult is ADULT while adult contemporary is MUSIC and adult swim is ENTERTAINMENT, and
     * national is ENTERTAINMENT while national league is SPORT.
     */
    public static final List<Pair3> multiWordTags = ListFactory.listOfVarargs(new Pair3[]{
            CacheKeys.of("serie a", "SPORT"), CacheKeys.of("world series", "SPORT"),
            CacheKeys.of("adult contemporary", "MUSIC"), CacheKeys.of("adult swim", "ENTERTAINMENT"),
            CacheKeys.of("science fiction", "MOVIES"),
            CacheKeys.of("national league", "SPORT"), CacheKeys.of("national ppv", "SPORT"),
            CacheKeys.of("tdt series", "SERIES")
    });
    /**
     * Every entry contains a space and is also a key in allTags; the first five are Vietnamese
     * terms with diacritics, mapped there to NEWS, SPORT, KIDS, MUSIC and LOCAL. Other spaced keys
     * of allTags, such as çizgi film, formula 1, champions league and copa del rey, are not
     * listed, so adding a spaced keyword to allTags does not place it here.
     */
    public static final List<String> mixedKeywords = ListFactory.listOfVarargs(new String[]{
            "tin tức", "thể thao", "thiếu nhi", "âm nhạc", "địa phương",
            "match pass", "premier league", "box office",
            "la liga", "horse racing"
    });
    /**
     * Three keys that allTags maps to SERIES; serie is also a prefix of series, serien and seriale
     * there, and the first word of serie a, which multiWordTags maps to SPORT.
     */
    public static final List<String> seriesKeywords = ListFactory.listOfVarargs(new String[]{
            "serie", "dizi", "diziler"
    });
    /**
     * Each keyword here has the same category as in allTags wherever allTags has it, but cocuk and
     * muzik are spelled without the diacritics that allTags uses (çocuk, müzik), so only this list
     * holds those plain spellings; movie, film and sport are also listed.
     */
    public static final List<Pair3> turkishTags = ListFactory.listOfVarargs(new Pair3[]{
            CacheKeys.of("haber", "NEWS"), CacheKeys.of("spor", "SPORT"), CacheKeys.of("sinema", "MOVIES"),
            CacheKeys.of("cocuk", "KIDS"), CacheKeys.of("belgesel", "DOCS"), CacheKeys.of("muzik", "MUSIC"),
            CacheKeys.of("dizi", "SERIES"), CacheKeys.of("movie", "MOVIES"), CacheKeys.of("film", "MOVIES"),
            CacheKeys.of("sport", "SPORT")
    });
    /**
     * Four pairs with the same categories as in allTags: haber as NEWS, and spor, sport and sports
     * as SPORT; haber, spor and sport also appear in turkishTags.
     */
    public static final List<Pair3> sportsNewsTags = ListFactory.listOfVarargs(new Pair3[]{
            CacheKeys.of("haber", "NEWS"), CacheKeys.of("spor", "SPORT"), CacheKeys.of("sport", "SPORT"), CacheKeys.of("sports", "SPORT")
    });
    /**
     * Word stems rather than whole words: none is a key in allTags, though dokument begins
     * dokumentation and dokumentarfilm there and documentar begins documentary and documentario.
     * Only three of the five map to DOCS; djec maps to KIDS and filmsk to MOVIES.
     */
    public static final List<Pair3> documentaryTags = ListFactory.listOfVarargs(new Pair3[]{
            CacheKeys.of("dokument", "DOCS"), CacheKeys.of("documentar", "DOCS"), CacheKeys.of("decouvert", "DOCS"),
            CacheKeys.of("djec", "KIDS"), CacheKeys.of("filmsk", "MOVIES")
    });
    /**
     * A single pair, sport to SPORT, built with listOfSingle; allTags holds the same pair among
     * its many entries.
     */
    public static final List<Pair3> sportTag = ListFactory.listOfSingle(CacheKeys.of("sport", "SPORT"));

    /**
     * Radio words; none of the three is a key in allTags.
     */
    public static final List<String> radioKeywords     = ListFactory.listOfVarargs(new String[]{"radio", "radios", "radyo"});
    /**
     * None of these three is a key in allTags.
     */
    public static final List<String> playlistKeywords  = ListFactory.listOfVarargs(new String[]{"playlist", "playlists", "m3u"});
    /**
     * Of these three, only events is a key in allTags, where it maps to SPORT; live and event are
     * not.
     */
    public static final List<String> liveKeywords      = ListFactory.listOfVarargs(new String[]{"live", "event", "events"});
    /**
     * Uppercase names, unlike the lowercase keyword strings of the other lists, and several
     * contain spaces, & or +. Some names are prefixes of others: CW of CW & MY, TELEMUNDO of
     * TELEMUNDO NETWORK, and PEACOCK of PEACOCK NETWORK.
     */
    public static final List<String> networkNames      = ListFactory.listOfVarargs(new String[]{
            "NBC", "ABC", "CBS", "FOX", "PBS", "CW", "CW & MY", "TELEMUNDO", "TELEMUNDO NETWORK",
            "AT&T", "ROKU", "TUBI", "PLUTO TV", "PEACOCK", "PEACOCK NETWORK",
            "PARAMOUNT+", "VIX", "RAKUTEN TV", "NETFLIX ON AIR", "MEO",
            "TIVIFY", "MOVISTAR", "VODAFONE", "ORANGE", "JOYN", "LUXPLAY",
            "OSN", "SHAHID", "JAWWY STC", "C+ AFRICA", "DSTV",
            "YUPP TV", "MYHD", "CANAL+", "ZIGGO", "ASTRO", "ROTANA", "MBC"
    });

    /**
     * Each of the four words contains sport as a substring (transport, passport) or sports
     * (transports, passports), and sport and sports are both SPORT keys in allTags.
     */
    public static final List<String> transportKeywords = ListFactory.listOfVarargs(new String[]{"transport", "passport", "transports", "passports"});
}
