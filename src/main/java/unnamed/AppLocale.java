/*
 * Stores, applies and announces the app's language tag. setAppLanguage saves the resolved tag in
 * private preferences, then applyLocale installs it: on Android 13 and later through
 * LocaleManager, and earlier by changing the default Locale and the resources configuration. On
 * older versions a change is announced either through the onColdStart callback or by incrementing
 * localeState, a counter that observers read through localeFlow.
 */
package unnamed;

import kotlin.Result;
import kotlinx.coroutines.flow.MutableStateFlow;
import android.app.LocaleManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;

import java.util.Locale;

public final class AppLocale {
   public static final Locale defaultLocale;
   public static final MutableStateFlow localeState;
   public static final FlowSourceAdapter localeFlow;

   static {
      // Captured when the class loads, before applyLocale can call Locale.setDefault, so it stays
      // the startup locale.
      Locale locale = Locale.getDefault();
      locale.getClass();
      defaultLocale = locale;
      localeState = ObjectsUtil.newStateFlow(0);
      localeFlow = CoroutineLauncher.asReadOnly(localeState);
   }

   public static void setAppLanguage(Context context, String tag, Supplier2 onColdStart) {
      context.getClass();
      String resolved = LanguageResolver2.resolveLocaleTag(tag);
      String previous = getSavedLanguage(context);
      String stored = LanguageResolver2.resolveLocaleTag(resolved);
      SharedPreferences.Editor editor = context.getSharedPreferences("norverio_app_locale", Context.MODE_PRIVATE).edit();
      if (stored == null) {
         editor.remove("app_language");
      } else {
         editor.putString("app_language", stored);
      }

      // commit writes synchronously, so getSavedLanguage sees the new value right after this call.
      editor.commit();
      applyLocale(context, resolved);
      if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
         if (onColdStart != null) {
            onColdStart.invoke();
            return;
         }
         // Example: with the counter at 0, a change bumps it to 1; an unchanged tag leaves it
         // alone.
         if (!ObjectsUtil.areEqual(resolved, previous)) {
            // bump the counter so observers re-read the locale
            MutableStateFlow state;
            Object current;
            // compareAndSet retries until no other thread updated the counter between the read and
            // the write, so no increment is lost.
            do {
               state = localeState;
            } while (!state.compareAndSet(current = state.getValue(), ((Number) current).intValue() + 1));
         }
      }
   }

   public static void applyLocale(Context context, String tag) {
      context.getClass();
      String resolved = LanguageResolver2.resolveLocaleTag(tag);
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
         LocaleManager localeManager = context.getSystemService(LocaleManager.class);
         if (localeManager != null) {
            // A null tag sets an empty list, which returns the app to the system language.
            localeManager.setApplicationLocales(resolved == null ? LocaleList.getEmptyLocaleList()
                  : LocaleList.forLanguageTags(resolved));
         }
         return;
      }

      // The application context is used when available, so the update goes to its resources.
      Context applicationContext = context.getApplicationContext();
      if (applicationContext != null) {
         context = applicationContext;
      }

      Locale locale;
      if (resolved != null) {
         locale = Locale.forLanguageTag(resolved);
      } else {
         // fall back to the system locale, then to the locale captured at startup
         Object systemLocale;
         try {
            LocaleList locales = Resources.getSystem().getConfiguration().getLocales();
            locales.getClass();
            if (!locales.isEmpty()) {
               systemLocale = locales.get(0);
            } else {
               systemLocale = null;
            }
         } catch (Throwable e) {
            // A failure is stored in place of the locale and turned into null below, falling back
            // to defaultLocale.
            systemLocale = new Result.Failure(e);
         }
         locale = (Locale) (!(systemLocale instanceof Result.Failure) ? systemLocale : null);
         if (locale == null) {
            locale = defaultLocale;
         }
      }

      Locale.setDefault(locale);
      Resources resources = context.getResources();
      Configuration configuration = new Configuration(resources.getConfiguration());
      configuration.setLocale(locale);
      configuration.setLocales(new LocaleList(locale));
      resources.updateConfiguration(configuration, resources.getDisplayMetrics());
   }

   public static String getSavedLanguage(Context context) {
      context.getClass();
      SharedPreferences preferences = context.getSharedPreferences("norverio_app_locale", Context.MODE_PRIVATE);
      return LanguageResolver2.resolveLocaleTag(preferences.getString("app_language", null));
   }
}
