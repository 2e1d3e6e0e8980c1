/*
 * Single-method callback that is handed a Volley Request of any type.
 */
package unnamed;

import com.android.volley.Request;

public interface ResultCallback2 {
    void onResult(Request<?> request);
}
