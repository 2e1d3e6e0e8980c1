/*
 * Two int queries plus retry, which receives a VolleyError and may throw one.
 */
package unnamed;

import com.android.volley.VolleyError;

public interface RetryPolicy {
  int O0O0O0O();

  int O0O0O0O00();

  void retry(VolleyError error) throws VolleyError;
}
