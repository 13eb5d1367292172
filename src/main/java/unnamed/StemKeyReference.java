package unnamed;

/**
 * The bound reference {@code ChannelNameParser::stemKey}: a channel name's stem key ('+' spelled
 * " plus ", then normalized), as ChannelNameParser.parseChannel takes it.
 */
public final class StemKeyReference extends AbstractFunction implements Invokable {
    public StemKeyReference(ChannelNameParser parser) {
        super(1, parser, ChannelNameParser.class, "stemKey", "stemKey(Ljava/lang/String;)Ljava/lang/String;", 0);
    }

    @Override
    public final Object invoke(Object obj) {
        String text = (String) obj;
        text.getClass();
        return ChannelNameParser.normalizePlus(text);
    }
}
