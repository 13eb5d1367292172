package unnamed;

import java.io.IOException;

/**
 * Receives either the failure or the response of a call.
 */
public interface sh0 {

  /**
   * Reports the call ending with an I/O error.
   */
  void G0(hh0 call, IOException e);

  /**
   * Delivers the response received for the call.
   */
  void b0(hh0 call, bm7 response);
}
