/*
 * Fixed matching data: seven pairs, each a lowercase channel name and the short label it maps to,
 * with two of the names sharing one label. There is also a stop-word list that holds only "and".
 */
package unnamed;

import java.util.List;

public abstract class ChannelAliases {
    public static final List channelAliases = SharedUtils.listOf(new Pair3[]{new Pair3("bbc one", "BBC One Lon"), new Pair3("bbc one london", "BBC One Lon"), new Pair3("bbc one channel islands", "BBC One CI"), new Pair3("bbc one northern ireland", "BBC One NI"), new Pair3("bbc two london", "BBC Two Lon"), new Pair3("bbc two channel islands", "BBC Two CI"), new Pair3("bbc two northern ireland", "BBC Two NI")});
    public static final List stopWords = SharedUtils.singletonList("and");
}
