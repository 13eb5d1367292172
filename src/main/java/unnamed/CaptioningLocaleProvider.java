/*
 * Turns the captioning and accessibility settings into data for callers: observe registers a
 * CaptioningListener built from the given scope, and current builds a Snapshot of device
 * languages, caption state, caption language and audio-description request. A missing captioning
 * manager is handled in both paths.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;
import android.view.accessibility.AccessibilityManager;
import android.view.accessibility.CaptioningManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;

/** The device's caption and accessibility settings, read from its captioning and accessibility managers. */
public final class CaptioningLocaleProvider implements CaptioningSource {
   /**
    * getSystemService may return null for either manager, so every use below checks for null
    * first.
    */
   public final CaptioningManager captioningManager;
   public final AccessibilityManager accessibilityManager;

   public CaptioningLocaleProvider(Context context) {
      this.captioningManager = context.getSystemService(CaptioningManager.class);
      this.accessibilityManager = context.getSystemService(AccessibilityManager.class);
   }

   @Override
   public final Supplier2 observe(Supplier2 scope) {
      CaptioningManager cm = this.captioningManager;
      if (cm == null) {
         // No manager means no listener is added; a ProviderFactory2 of kind 9 is returned in
         // place of a subscription.
         return new ProviderFactory2((byte)9);
      }
      CaptioningListener listener = new CaptioningListener(scope);
      cm.addCaptioningChangeListener(listener);
      // The subscription keeps both the manager and the listener that was added to it.
      return new CaptioningSubscription(cm, listener, (byte)0);
   }

   @Override
   public final Snapshot current() {
      LocaleList systemLocales = Resources.getSystem().getConfiguration().getLocales();
      int size = systemLocales.size();
      boolean isAudioDescriptionRequested = false;
      ArrayList deviceLocales = new ArrayList<>(size);
      for (int i = 0; i < size; i++) {
         deviceLocales.add(systemLocales.get(i));
      }
      CaptioningManager cm = this.captioningManager;
      boolean isEnabled = cm != null && cm.isEnabled();
      // isAudioDescriptionRequested exists only from API 33, so older devices report false.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
         AccessibilityManager am = this.accessibilityManager;
         if (am != null && am.isAudioDescriptionRequested()) {
            isAudioDescriptionRequested = true;
         }
      }
      Snapshot defaultSnapshot = Snapshot.DEFAULT;
      Locale captionLocale = cm != null ? cm.getLocale() : null;

      // Keep only locales that name a language, as language tags without duplicates.
      ArrayList localesWithLanguage = new ArrayList<>();
      for (Object item : deviceLocales) {
         String language = ((Locale) item).getLanguage();
         if (language.length() > 0) {
            localesWithLanguage.add(item);
         }
      }
      ArrayList languageTags = new ArrayList<>(localesWithLanguage.size());
      for (Locale locale : (ArrayList<Locale>) localesWithLanguage) {
         languageTags.add(locale.toLanguageTag());
      }
      // LinkedHashSet drops repeated tags but keeps first-seen order, so en-US, fr-FR, en-US
      // becomes [en-US, fr-FR]; the list is read-only.
      List preferredLanguages = Collections.unmodifiableList(new ArrayList<>(new LinkedHashSet<>(languageTags)));

      // Captions use the captioning locale, falling back to the first device language.
      String captionLanguage = null;
      // With captions off, captionLanguage stays null even when a caption locale is set.
      if (isEnabled) {
         Locale usableLocale = null;
         if (captionLocale != null) {
            String language = captionLocale.getLanguage();
            if (language.length() > 0) {
               usableLocale = captionLocale;
            }
         }
         if (usableLocale != null) {
            captionLanguage = usableLocale.toLanguageTag();
            if (captionLanguage == null) {
               captionLanguage = (preferredLanguages.isEmpty() ? null : (String) preferredLanguages.get(0));
            }
         } else {
            // A null caption locale, or one with an empty language, falls back to the first
            // preferred language, or null when the device lists none.
            captionLanguage = (preferredLanguages.isEmpty() ? null : (String) preferredLanguages.get(0));
         }
      }

      return new Snapshot(preferredLanguages, isEnabled, captionLanguage, isAudioDescriptionRequested);
   }
}
