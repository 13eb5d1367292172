package unnamed;

import androidx.media3.common.Player;

/** Builds a served Media3 Player.Commands from a starting set; flags takes further commands. */
public final class CommandsBuilder {
    public final Player.Commands.Builder flags;

    public CommandsBuilder(Player.Commands commands) {
        this.flags = new Player.Commands.Builder().addAll(commands);
    }

    public Player.Commands build() {
        return flags.build();
    }
}
