/*
 * Value key that pairs a channel key with a guide id, both of which the constructor requires to be
 * non-null. Equality compares both strings, the hash is channelKey.hashCode() * 31 +
 * guideId.hashCode(), and toString labels the pair GuideIdNote.
 */
package unnamed;

public final class GuideNoteKey {
    public final String guideId;
    public final String channelKey;

    /**
     * Takes channelKey first, the reverse of the order in which the fields are declared.
     */
    public GuideNoteKey(String channelKey, String guideId) 
    {
        channelKey.getClass();
        guideId.getClass();
        this.channelKey = channelKey;
        this.guideId = guideId;
    }

    @Override
    public final boolean equals(Object obj) 
    {
        GuideNoteKey other;
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GuideNoteKey)) {
            return false;
        }
        other = (GuideNoteKey) obj;
        if (!Equality.areEqual(this.channelKey, other.channelKey) || !Equality.areEqual(this.guideId, other.guideId)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() 
    {
        return this.guideId.hashCode() + (this.channelKey.hashCode() * 31);
    }

    @Override
    public final String toString() 
    {
        return StringHelpers.concatFiveStrings("GuideIdNote(channelKey=", this.channelKey, ", guideId=", this.guideId, ")");
    }
}
