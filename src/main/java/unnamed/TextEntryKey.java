/*
 * Value key made of two int ids and four optional strings, with equality and hashing only. equals
 * requires the exact same class and compares strings through TextUtils.equals, which treats two
 * nulls as equal and otherwise compares contents.
 */
package unnamed;

import android.text.TextUtils;

public final class TextEntryKey {
    public final int primaryId;
    public final int secondaryId;
    public final String primaryText;
    public final String secondaryText;
    public final String tertiaryText;
    public final String quaternaryText;

    public TextEntryKey(int i, int i2, String str, String str2, String str3, String str4) {
        this.primaryId = i;
        this.secondaryId = i2;
        this.primaryText = str;
        this.secondaryText = str2;
        this.tertiaryText = str3;
        this.quaternaryText = str4;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && TextEntryKey.class == obj.getClass()) {
            TextEntryKey textEntryKey = (TextEntryKey) obj;
            return this.primaryId == textEntryKey.primaryId && this.secondaryId == textEntryKey.secondaryId && TextUtils.equals(this.primaryText, textEntryKey.primaryText) && TextUtils.equals(this.secondaryText, textEntryKey.secondaryText) && TextUtils.equals(this.tertiaryText, textEntryKey.tertiaryText) && TextUtils.equals(this.quaternaryText, textEntryKey.quaternaryText);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Standard 31-multiplier fold over the six fields in declaration order. A null string adds
        // 0, which keeps equal nulls hashing alike. Example: ids 1 and 2 with all strings null
        // give (1*31+2)*31 = 1023, then 1023*31*31*31 = 30476193.
        int i = ((this.primaryId * 31) + this.secondaryId) * 31;
        String primaryText = this.primaryText;
        int i2 = (i + (primaryText != null ? primaryText.hashCode() : 0)) * 31;
        String secondaryText = this.secondaryText;
        int i3 = (i2 + (secondaryText != null ? secondaryText.hashCode() : 0)) * 31;
        String tertiaryText = this.tertiaryText;
        int i4 = (i3 + (tertiaryText != null ? tertiaryText.hashCode() : 0)) * 31;
        String str = this.quaternaryText;
        return i4 + (str != null ? str.hashCode() : 0);
    }
}
