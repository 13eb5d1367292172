/*
 * Returns a default value chosen by the kind byte. Some kinds throw; others build fresh mutable
 * states, locale data, reflection handles for SQLite thread sessions, timestamps or random delays.
 */
package unnamed;

import kotlin.Unit;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteTransactionListener;
import android.os.CancellationSignal;

import java.lang.annotation.Annotation;
import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.concurrent.ThreadLocalRandom;

/**
 * Default value factories selected by kind. Kinds 0 to 5 and 8 fail for a missing composition
 * local. Unknown kinds return the unit value.
 * Kind 13 is split off into CompositionLocalDefaultsCases (pending/).
 */
public final class CompositionLocalDefaults implements Supplier2 {
    public final byte kind;

    public CompositionLocalDefaults(byte b) {
        this.kind = b;
    }

    @Override
    public final Object invoke() {
        byte kind = this.kind;
        Scope scope = Scope.Tiles;
        Unit unitValue = Unit.INSTANCE;
        Object result = null;
        switch (kind) {
            case 0:
                AndroidCompositionLocals.missingLocal("LocalFocusManager");
                throw null;
            case 1:
                AndroidCompositionLocals.missingLocal("LocalFontLoader");
                throw null;
            case 2:
                AndroidCompositionLocals.missingLocal("LocalHapticFeedback");
                throw null;
            case 3:
                AndroidCompositionLocals.missingLocal("LocalInputManager");
                throw null;
            case 4:
                AndroidCompositionLocals.missingLocal("LocalLayoutDirection");
                throw null;
            case 5:
                AndroidCompositionLocals.missingLocal("LocalProvidableLocaleList");
                throw null;
            case 6:
            case 7:
                // Kinds 6 and 7 share a plain null default.
                return null;
            case 8:
                AndroidCompositionLocals.missingLocal("LocalTextToolbar");
                throw null;
            case 9:
                // Kind 9 reports an illegal state, so reaching this provider counts as an error.
                Preconditions3.throwIllegalState("Unexpected call to default provider");
                throw new InvalidStateException2();
            case 10:
                // Kind 10 builds a serializer for the country picker route, using the empty
                // serializer and no annotations.
                return new AnnotatedObjectSerializer("app.norverio.CountryPickerRoute", EmptySerializer.INSTANCE, new Annotation[0]);
            case 11:
                HashMap map = new HashMap();
                // Kind 11 groups the available locales into a map from a language key to the set
                // of country codes used with that language. For example, en_US and en_GB both add
                // to the set under English's key, giving {US, GB}.
                for (Locale locale : Locale.getAvailableLocales()) {
                    String language = locale.getLanguage();
                    String country = locale.getCountry();
                    // Only two-letter languages with two-letter countries pass, so three-digit
                    // region codes such as 419 fail here.
                    if (language.length() == 2 && country.length() == 2) {
                        // Only country codes made of the letters A-Z are kept.
                        boolean lettersOnly = true;
                        int i = 0;
                        while (true) {
                            if (i >= country.length()) {
                                break;
                            }
                            char charAt = country.charAt(i);
                            // '[' is the character after 'Z', so this rejects anything outside A
                            // to Z, including lowercase letters and digits.
                            if ('A' > charAt || charAt >= '[') {
                                lettersOnly = false;
                                break;
                            }
                            i++;
                        }
                        if (lettersOnly) {
                            String languageKey = HashUtils.languageKey(Locale.ROOT, language, Locale.ROOT);
                            // A set is created on first use of a language key, and duplicate
                            // countries collapse in the HashSet.
                            Object countries = map.get(languageKey);
                            if (countries == null) {
                                countries = new HashSet();
                                map.put(languageKey, countries);
                            }
                            ((Collection) countries).add(country);
                        }
                    }
                }
                return map;
            case 12:
                return Boolean.TRUE;
            case 14:
                try {
                    // Kind 14 looks up SQLiteDatabase's declared getThreadSession method by
                    // reflection and makes it callable. Any failure yields null.
                    AccessibleObject method = SQLiteDatabase.class.getDeclaredMethod("getThreadSession");
                    method.setAccessible(true);
                    result = method;
                } catch (Throwable ignored) {
                }
                return result;
            case 15:
                try {
                    // Kind 15 takes the thread-session method held by Database3 and looks up
                    // beginTransaction on its return type, with int, listener, int and
                    // cancellation-signal parameters. A null method, a null return type or any
                    // reflective failure gives null.
                    Method threadSessionMethod = (Method) Database3.threadSessionMethod.getValue();
                    if (threadSessionMethod != null) {
                        Class<?> returnType = threadSessionMethod.getReturnType();
                        if (returnType != null) {
                            result = returnType.getDeclaredMethod("beginTransaction", Integer.TYPE, SQLiteTransactionListener.class, Integer.TYPE, CancellationSignal.class);
                        }
                    }
                } catch (Throwable ignored) {
                }
                return result;
            case 16:
                // Kind 16 gives monotonic milliseconds from nanoTime, not wall-clock time; e.g.
                // 5000000000 ns gives 5000.
                return Long.valueOf(System.nanoTime() / 1000000);
            case 17:
                String defaultCountry = Locale.getDefault().getCountry();
                defaultCountry.getClass();
                // Kind 17 gives the default locale's country, or null when the locale has none.
                return defaultCountry.length() > 0 ? defaultCountry : null;
            case 18:
                // Kind 18 gives "tr" when the default language is "tr", and "en" for every other
                // language.
                return !ObjectsUtil.isEqual(Locale.getDefault().getLanguage(), "tr") ? "en" : "tr";
            case 19:
                // Kind 19 gives a random value from 500 to 1500 inclusive, since nextLong(1001)
                // returns 0 to 1000.
                return Long.valueOf(500 + ThreadLocalRandom.current().nextLong(1001L));
            case 20:
                // Kinds 20 to 26 each return a new mutable state on every call. Kinds 22 and 23
                // both start at the Tiles scope.
                return KClassUtils.mutableStateOf(Boolean.FALSE);
            case 21:
                return KClassUtils.mutableStateOf(null);
            case 22:
                return KClassUtils.mutableStateOf(scope);
            case 23:
                return KClassUtils.mutableStateOf(scope);
            case 24:
                return KClassUtils.mutableStateOf(null);
            case 25:
                return KClassUtils.mutableStateOf(new OpenedByDirectionalKey());
            case 26:
                return KClassUtils.mutableStateOf(null);
            default:
                // Kind 13 and any kind above 26 fall through to the unit value.
                return unitValue;
        }
    }
}
