package unnamed;

import java.io.IOException;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Receives either the failure or the response of a call.
 */
public interface sh0 extends Callback {

  /**
   * Reports the call ending with an I/O error.
   */
  void G0(Call call, IOException e);

  /**
   * Delivers the response received for the call.
   */
  void b0(Call call, Response response);

  @Override
  default void onFailure(Call call, IOException e) {
    G0(call, e);
  }

  @Override
  default void onResponse(Call call, Response response) {
    b0(call, response);
  }
}
