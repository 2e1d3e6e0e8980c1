/*
 * Runs a Volley request over a BaseHttpStack and turns the reply into a NetworkResponse or a
 * VolleyError. performRequest adds cache-validation headers from the request's cache entry and
 * executes the request. A 304 is answered from the cached body with merged headers; other bodies
 * are read into arrays from the shared ByteArrayPool. Timeouts, read failures, 401/403 and, when
 * the request allows, 5xx replies go through retryRequest. Its RetryPolicy either lets the loop
 * try again or throws to end it.
 */
package unnamed;

import android.os.SystemClock;

import com.android.volley.AuthFailureError;
import com.android.volley.Cache;
import com.android.volley.ClientError;
import com.android.volley.Header;
import com.android.volley.Network;
import com.android.volley.NetworkError;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.RetryPolicy;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.BaseHttpStack;
import com.android.volley.toolbox.ByteArrayPool;
import com.android.volley.toolbox.HttpResponse;
import com.android.volley.toolbox.HttpStack;
import com.android.volley.toolbox.PoolingByteArrayOutputStream;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

public class BasicNetwork implements Network {
  /**
   * When true, logSlowRequest logs every request, not only slow ones.
   */
  protected static final boolean DEBUG_LOGGING =
      VolleyLog.DEBUG;

  /**
   * Lifetime above which a request is logged even without debug logging; 3001 ms logs, 3000 ms
   * does not.
   */
  private static final int SLOW_REQUEST_THRESHOLD_MS = 3000;

  /**
   * Size limit of the ByteArrayPool built by the one-argument constructor.
   */
  private static final int DEFAULT_BUFFER_SIZE = 4096;

  protected final ByteArrayPool byteArrayPool;

  private final BaseHttpStack httpStack;

  /**
   * Assigned the same object as httpStack; requests here go only through httpStack.
   */
  @Deprecated protected final HttpStack legacyHttpStack;

  public BasicNetwork(BaseHttpStack httpStack) {
    this(httpStack, new ByteArrayPool(DEFAULT_BUFFER_SIZE));
  }

  public BasicNetwork(BaseHttpStack httpStack, ByteArrayPool pool) {
    this.httpStack = httpStack;
    this.legacyHttpStack = httpStack;
    this.byteArrayPool = pool;
  }

  /**
   * Logs the request, its lifetime, its body length (or a fixed string when contents are null),
   * the status and the current retry count.
   */
  private void logSlowRequest(long requestLifetime, Request<?> request,
      byte[] responseContents, int statusCode) {
    if (DEBUG_LOGGING || requestLifetime > SLOW_REQUEST_THRESHOLD_MS) {
      VolleyLog.d(
          StringDecoder.decode("", ""),
          request,
          requestLifetime,
          responseContents != null ? responseContents.length : StringDecoder.decode("", ""),
          statusCode,
          request.getRetryPolicy().getCurrentRetryCount());
    }
  }

  /**
   * Copies the whole stream into a byte array through a pooled read buffer of at least 1024 bytes.
   * The second argument sizes the output stream, and performRequest passes the content length. A
   * null stream throws ServerError. The finally block closes the stream, returns the buffer and
   * closes the output stream even on failure; a close error is only logged.
   */
  private byte[] readResponseBytes(InputStream in, int statusCode)
      throws IOException, ServerError {
    final PoolingByteArrayOutputStream bytes =
        new PoolingByteArrayOutputStream(byteArrayPool, statusCode);
    byte[] buffer = null;
    try {
      if (in == null) {
        throw new ServerError();
      }
      buffer = byteArrayPool.getBuf(1024);
      int count;
      while ((count = in.read(buffer)) != -1) {
        bytes.write(buffer, 0, count);
      }
      return bytes.toByteArray();
    } finally {
      try {
        if (in != null) {
          in.close();
        }
      } catch (IOException e) {
        VolleyLog.v(StringDecoder.decode("", ""));
      }
      byteArrayPool.returnBuf(buffer);
      bytes.close();
    }
  }

  /**
   * Asks the request's RetryPolicy whether to try again. If retry throws, a marker records the
   * prefix and old timeout and the error propagates, ending performRequest. Otherwise another
   * marker is added and the caller's loop makes the next attempt.
   */
  private static void retryRequest(
      String logPrefix, Request<?> request, VolleyError exception)
      throws VolleyError {
    RetryPolicy retryPolicy = request.getRetryPolicy();
    // Read before retry, since the policy may change it, so the marker reports the timeout of the
    // attempt that just failed.
    int oldTimeout = request.getTimeoutMs();
    try {
      retryPolicy.retry(exception);
    } catch (VolleyError e) {
      request.addMarker(
          String.format(StringDecoder.decode("", ""), logPrefix, oldTimeout));
      throw e;
    }
    request.addMarker(String.format(StringDecoder.decode("", ""), logPrefix, oldTimeout));
  }

  @Deprecated
  protected static Map<String, String> convertHeaders(Header[] headers) {
    // Keys ignore case, and for duplicate names the last header's value wins: a then b under the
    // same name leaves b.
    Map<String, String> result = new TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER);
    for (int i = 0; i < headers.length; i++) {
      result.put(headers[i].getName(), headers[i].getValue());
    }
    return result;
  }

  /**
   * Builds the 304 header list: every network header is kept, and a cached header is added only
   * when no network header has the same name, ignoring case. Example: network ETag plus cached
   * etag and Content-Type gives ETag and the cached Content-Type.
   */
  private static List<Header> mergeHeaders(
      List<Header> responseHeaders, Cache.Entry entry) {
    Set<String> headerNamesFromNetworkResponse =
        new TreeSet<>(String.CASE_INSENSITIVE_ORDER);
    if (!responseHeaders.isEmpty()) {
      for (Header header : responseHeaders) {
        headerNamesFromNetworkResponse.add(header.getName());
      }
    }

    List<Header> combinedHeaders = new ArrayList<Header>(responseHeaders);
    List<Header> headersFromCachedResponse = entry.allResponseHeaders;
    if (headersFromCachedResponse != null) {
      if (!headersFromCachedResponse.isEmpty()) {
        for (Header header : entry.allResponseHeaders) {
          if (!headerNamesFromNetworkResponse.contains(header.getName())) {
            combinedHeaders.add(header);
          }
        }
      }
    } else {
      // Entries without the full header list fall back to the responseHeaders map, one Header per
      // key.
      if (!entry.responseHeaders.isEmpty()) {
        for (Map.Entry<String, String> header : entry.responseHeaders.entrySet()) {
          if (!headerNamesFromNetworkResponse.contains(header.getKey())) {
            combinedHeaders.add(
                new Header(
                    header.getKey(),
                    header.getValue()));
          }
        }
      }
    }
    return combinedHeaders;
  }

  /**
   * Returns conditional-request headers for the cached entry: one carrying its etag when set, and
   * one carrying lastModified formatted as an HTTP date when positive. A null entry, or an entry
   * with neither, gives an empty map.
   */
  private Map<String, String> getCacheHeaders(Cache.Entry entry) {
    if (entry == null) {
      return Collections.emptyMap();
    }

    Map<String, String> headers = new HashMap<String, String>();

    if (entry.etag != null) {
      headers.put(StringDecoder.decode("", ""), entry.etag);
    }

    if (entry.lastModified > 0) {
      headers.put(
          StringDecoder.decode("", ""),
          HttpDateUtils.formatDate(entry.lastModified));
    }

    return headers;
  }

  @Override
  public NetworkResponse performRequest(Request<?> request) throws VolleyError {
    // Taken once before the loop, so every reported time covers all attempts: a first try timing
    // out at 2500 ms and a second finishing at 4000 ms reports 4000.
    long requestStart = SystemClock.elapsedRealtime();
    // Each pass is one attempt; the loop ends only by returning a response or by an exception,
    // including the one retryRequest throws when retries run out.
    while (true) {
      HttpResponse httpResponse = null;
      byte[] responseContents = null;
      List<Header> responseHeaders = Collections.emptyList();
      try {
        Map<String, String> headers = getCacheHeaders(request.getCacheEntry());
        httpResponse = httpStack.executeRequest(request, headers);
        int statusCode = httpResponse.getStatusCode();

        responseHeaders = httpResponse.getHeaders();

        // Not modified: answer with the cached body, if there is one
        if (statusCode == 304) {
          Cache.Entry entry = request.getCacheEntry();
          // A 304 with no cache entry returns no body, still marked as not modified.
          if (entry == null) {
            return new NetworkResponse(
                304,
                        null,
                        true,
                SystemClock.elapsedRealtime() - requestStart,
                        responseHeaders);
          }

          List<Header> combinedHeaders = mergeHeaders(responseHeaders, entry);
          return new NetworkResponse(
              304,
                      entry.data,
                      true,
              SystemClock.elapsedRealtime() - requestStart,
                      combinedHeaders);
        }

        InputStream inputStream = httpResponse.getContent();
        if (inputStream != null) {
          responseContents =
              readResponseBytes(inputStream, httpResponse.getContentLength());
        } else {
          // A missing content stream is treated as an empty body rather than an error.
          responseContents = new byte[0];
        }

        long requestLifetime = SystemClock.elapsedRealtime() - requestStart;
        logSlowRequest(requestLifetime, request, responseContents, statusCode);

        // Any status outside 200-299 leaves through the IOException handler below with the body
        // already read, so that handler chooses the error from the status.
        if (statusCode < 200 || statusCode > 299) {
          throw new IOException();
        }
        return new NetworkResponse(
            statusCode,
                    responseContents,
            false,
            SystemClock.elapsedRealtime() - requestStart,
                    responseHeaders);
      } catch (SocketTimeoutException e) {
        // Caught before the general IOException handler, which would otherwise take timeouts too;
        // a timeout becomes a TimeoutError retry.
        retryRequest(StringDecoder.decode("", ""), request, new TimeoutError());
      } catch (MalformedURLException e) {
        // A malformed URL cannot succeed on retry, so it fails at once as an unchecked exception.
        throw new RuntimeException(StringDecoder.decode("", "") + request.getUrl(), e);
      } catch (IOException e) {
        int statusCode;
        NetworkResponse networkResponse = null;
        // No response means executeRequest itself failed, reported as NoConnectionError without
        // retrying.
        if (httpResponse != null) {
          statusCode = httpResponse.getStatusCode();
        } else {
          throw new NoConnectionError(e);
        }
        VolleyLog.e(StringDecoder.decode("", ""),
            statusCode,
            request.getUrl());
        // A body was read: decide by status code whether to retry or fail
        if (responseContents != null) {
          networkResponse =
              new NetworkResponse(
                  statusCode,
                          responseContents,
                  false,
                  SystemClock.elapsedRealtime() - requestStart,
                          responseHeaders);
          // Authentication failures go through the policy, which decides whether another attempt
          // is allowed.
          if (statusCode == 401
              || statusCode == 403) {
            retryRequest(StringDecoder.decode("", ""), request, new AuthFailureError(networkResponse));
          } else if (statusCode >= 400 && statusCode <= 499) {
            throw new ClientError(networkResponse);
          } else if (statusCode >= 500 && statusCode <= 599) {
            // 5xx responses are retried only when the request opts in; otherwise they fail as
            // ServerError.
            if (request.shouldRetryServerErrors()) {
              retryRequest(StringDecoder.decode("", ""), request, new ServerError(networkResponse));
            } else {
              throw new ServerError(networkResponse);
            }
          } else {
            // Remaining statuses, such as 1xx or a 3xx other than 304, fail as ServerError without
            // retry.
            throw new ServerError(networkResponse);
          }
        } else {
          // A response arrived but reading its body failed, so the attempt is retried as
          // NetworkError.
          retryRequest(StringDecoder.decode("", ""), request, new NetworkError());
        }
      }
    }
  }

  /**
   * Logs the request details with the time elapsed since requestStart and the event name.
   */
  protected void logRequestEvent(String requestDetails, String event, long requestStart) {
    long endTime = SystemClock.elapsedRealtime();
    VolleyLog.v(StringDecoder.decode("", ""),
        requestDetails,
        (endTime - requestStart),
        event);
  }
}
