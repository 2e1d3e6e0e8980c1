/*
 * A Volley ServerError subtype, built with or without the failing network response.
 */
package unnamed;

import com.android.volley.NetworkResponse;
import com.android.volley.ServerError;

public class BaseConfig extends ServerError {
    public BaseConfig(NetworkResponse config) {
        super(config);
    }

    public BaseConfig() {
    }
}
