package unnamed

import android.text.SpannableString
import androidx.media3.common.Player
import androidx.media3.common.text.Cue
import androidx.media3.common.text.CueGroup

/**
 * The players' text output (the first commit's listener on the player's cues was lost; its cue type is [CaptionCue]):
 * each cue group the served player shows becomes the caption cues handed to [show], an empty list when the cues end.
 */
class CaptionCueListener(@JvmField val show: (List<CaptionCue>) -> Unit) : Player.Listener {
    override fun onCues(cueGroup: CueGroup) {
        show(cueGroup.cues.map { toCaptionCue(it) })
    }

    companion object {
        /**
         * [cue] as a caption cue: an unset line, position, size or bitmap height is null; an unset line type is a
         * fraction and an unset anchor the start, as the player's own painter reads them.
         */
        @JvmStatic
        fun toCaptionCue(cue: Cue): CaptionCue = CaptionCue(
            cue.text?.let { SpannableString(it) },
            cue.bitmap,
            cue.textAlignment,
            cue.line.takeIf { it != Cue.DIMEN_UNSET },
            if (cue.lineType == Cue.LINE_TYPE_NUMBER) CueLineType.NUMBER else CueLineType.FRACTION,
            anchor(cue.lineAnchor),
            cue.position.takeIf { it != Cue.DIMEN_UNSET },
            anchor(cue.positionAnchor),
            cue.size.takeIf { it != Cue.DIMEN_UNSET },
            cue.bitmapHeight.takeIf { it != Cue.DIMEN_UNSET },
        )

        private fun anchor(type: Int): CueAnchor = when (type) {
            Cue.ANCHOR_TYPE_MIDDLE -> CueAnchor.MIDDLE
            Cue.ANCHOR_TYPE_END -> CueAnchor.END
            else -> CueAnchor.START
        }
    }
}
