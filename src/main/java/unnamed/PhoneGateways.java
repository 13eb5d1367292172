/*
 * Immutable bundle of sixteen gateway and repository references. Every field may be null, and
 * EMPTY holds none of them. equals, hashCode and toString cover each field in declaration order.
 * When an extension is supplied, the constructor checks the fixed name "licence" against
 * NAME_PATTERN and RESERVED_KEYS before the instance is complete.
 */
package unnamed;

import app.norverio.pairing.CatalogueGateway;
import app.norverio.pairing.DiagnosticsGateway;
import app.norverio.pairing.MultiScreenGateway;
import app.norverio.pairing.PersonalGateway;
import app.norverio.pairing.PhoneExtension;
import app.norverio.pairing.PinGateway;
import app.norverio.pairing.SourceGateway;
import app.norverio.pairing.VodGateway;
import kotlin.text.Regex;
import java.util.Set;

public final class PhoneGateways {
    /**
     * Requires 3 to 16 lowercase ASCII letters and nothing else. "licence" has 7 letters and
     * matches.
     */
    public static final Regex NAME_PATTERN = new Regex("^[a-z]{3,16}$");
    /**
     * State keys that an extension name must not reuse. "licence" is not in this set.
     */
    public static final Set RESERVED_KEYS = CollectionUtils.toSet(new String[]{"hasSource", "source", "sources", "maxSources", "guideMatched",
            "publicGuide", "address", "version", "appLanguage", "pinSet", "adultMode", "hidden", "moved", "problems",
            "diagnostics", "update", "backup", "catalogue", "tvCountry", "play", "vod", "now", "tidy", "sessionEndsIn"});
    /**
     * With a null extension, construction skips both name checks.
     */
    public static final PhoneGateways EMPTY = new PhoneGateways(null, null, null, null, null, null, null, null, null, null, null, null, null,
            null, null, null);
    public final SourceGateway source;
    public final GuideSyncRepository guide;
    public final PersonalGateway personal;
    public final PinGateway pin;
    public final LanguageResolver language;
    public final ValueHolder4 update;
    public final ProgramRepository moves;
    public final CrashIdFilter problems;
    public final DiagnosticsGateway diagnostics;
    public final ExportRepository backup;
    public final CatalogueGateway catalogue;
    public final VodGateway vod;
    public final ContentAvailability play;
    public final MultiScreenGateway multi;
    public final SyncPair tidy;
    public final PhoneExtension extension;

    public PhoneGateways(SourceGateway source,
            GuideSyncRepository guide,
            PersonalGateway personal,
            PinGateway pin,
            LanguageResolver language,
            ValueHolder4 update,
            ProgramRepository moves,
            CrashIdFilter problems,
            DiagnosticsGateway diagnostics,
            ExportRepository backup,
            CatalogueGateway catalogue,
            VodGateway vod,
            ContentAvailability play,
            MultiScreenGateway multi,
            SyncPair tidy,
            PhoneExtension extension) {
        this.source = source;
        this.guide = guide;
        this.personal = personal;
        this.pin = pin;
        this.language = language;
        this.update = update;
        this.moves = moves;
        this.problems = problems;
        this.diagnostics = diagnostics;
        this.backup = backup;
        this.catalogue = catalogue;
        this.vod = vod;
        this.play = play;
        this.multi = multi;
        this.tidy = tidy;
        this.extension = extension;
        // The checks run only when an extension is present. The name tested is always the literal
        // "licence", not a value taken from the extension.
        if (extension != null) {
            if (!NAME_PATTERN.matches("licence")) {
                // Reached only when the name fails the pattern.
                Preconditions3.require("PhoneExtension name must match ^[a-z]{3,16}$");
                throw null;
            }
            if (RESERVED_KEYS.contains("licence")) {
                // Reached only when the name collides with a reserved key.
                Preconditions3.failState("PhoneExtension name 'licence' collides with a built-in state key");
                throw null;
            }
        }
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof PhoneGateways)) {
            return false;
        }
        PhoneGateways other = (PhoneGateways) object;
        // Compares the fields one by one in declaration order and stops at the first mismatch.
        if (!ObjectsUtil.equal(this.source, other.source)) {
            return false;
        }
        if (!ObjectsUtil.equal(this.guide, other.guide)) {
            return false;
        }
        if (!ObjectsUtil.equal(this.personal, other.personal)) {
            return false;
        }
        if (!ObjectsUtil.equal(this.pin, other.pin)) {
            return false;
        }
        if (!ObjectsUtil.equal(this.language, other.language)) {
            return false;
        }
        if (!ObjectsUtil.equal(this.update, other.update)) {
            return false;
        }
        if (!ObjectsUtil.equal(this.moves, other.moves)) {
            return false;
        }
        if (!ObjectsUtil.equal(this.problems, other.problems)) {
            return false;
        }
        if (!ObjectsUtil.equal(this.diagnostics, other.diagnostics)) {
            return false;
        }
        if (!ObjectsUtil.equal(this.backup, other.backup)) {
            return false;
        }
        if (!ObjectsUtil.equal(this.catalogue, other.catalogue)) {
            return false;
        }
        if (!ObjectsUtil.equal(this.vod, other.vod)) {
            return false;
        }
        if (!ObjectsUtil.equal(this.play, other.play)) {
            return false;
        }
        if (!ObjectsUtil.equal(this.multi, other.multi)) {
            return false;
        }
        if (!ObjectsUtil.equal(this.tidy, other.tidy)) {
            return false;
        }
        return ObjectsUtil.equal(this.extension, other.extension);
    }

    @Override
    public final int hashCode() {
        // Multiplies by 31 per field, and a null field adds 0. So EMPTY, with all sixteen fields
        // null, hashes to 0.
        int result = this.source == null ? 0 : this.source.hashCode();
        result = result * 31 + (this.guide == null ? 0 : this.guide.hashCode());
        result = result * 31 + (this.personal == null ? 0 : this.personal.hashCode());
        result = result * 31 + (this.pin == null ? 0 : this.pin.hashCode());
        result = result * 31 + (this.language == null ? 0 : this.language.hashCode());
        result = result * 31 + (this.update == null ? 0 : this.update.hashCode());
        result = result * 31 + (this.moves == null ? 0 : this.moves.hashCode());
        result = result * 31 + (this.problems == null ? 0 : this.problems.hashCode());
        result = result * 31 + (this.diagnostics == null ? 0 : this.diagnostics.hashCode());
        result = result * 31 + (this.backup == null ? 0 : this.backup.hashCode());
        result = result * 31 + (this.catalogue == null ? 0 : this.catalogue.hashCode());
        result = result * 31 + (this.vod == null ? 0 : this.vod.hashCode());
        result = result * 31 + (this.play == null ? 0 : this.play.hashCode());
        result = result * 31 + (this.multi == null ? 0 : this.multi.hashCode());
        result = result * 31 + (this.tidy == null ? 0 : this.tidy.hashCode());
        return result * 31 + (this.extension == null ? 0 : this.extension.hashCode());
    }

    @Override
    public final String toString() {
        // Lists every field as name=value in declaration order; null fields print as "null".
        return "PhoneGateways(source=" + this.source + ", guide=" + this.guide + ", personal=" + this.personal + ", pin=" + this.pin + ", language=" + this.language
                + ", update=" + this.update + ", moves=" + this.moves + ", problems=" + this.problems + ", diagnostics=" + this.diagnostics + ", backup=" + this.backup
                + ", catalogue=" + this.catalogue + ", vod=" + this.vod + ", play=" + this.play + ", multi=" + this.multi + ", tidy=" + this.tidy + ", extension="
                + this.extension + ")";
    }
}
