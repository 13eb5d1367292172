package unnamed;

import android.content.Context;
import java.util.List;
import kotlin.jvm.functions.Function1;

/** What a preferences store is made with besides its file: the migrations it runs for a context. */
public final class LambdaSource {
    public final Function1<Context, List> produceMigrations;

    public LambdaSource(Function1<Context, List> produceMigrations) {
        this.produceMigrations = produceMigrations;
    }
}
