package unnamed;

import android.os.SystemClock;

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
  protected static final boolean DEBUG_LOGGING =
      VolleyLog.O0O0O0O00;

  private static final int SLOW_REQUEST_THRESHOLD_MS = 3000;

  private static final int DEFAULT_BUFFER_SIZE = 4096;

  protected final BufferPool byteArrayPool;

  private final RequestStack httpStack;

  @Deprecated protected final LegacyHttpStack legacyHttpStack;

  public BasicNetwork(RequestStack httpStack) {
    this(httpStack, new BufferPool(DEFAULT_BUFFER_SIZE));
  }

  public BasicNetwork(RequestStack httpStack, BufferPool pool) {
    this.httpStack = httpStack;
    this.legacyHttpStack = httpStack;
    this.byteArrayPool = pool;
  }

  private void logSlowRequest(long requestLifetime, Request2<?> request,
      byte[] responseContents, int statusCode) {
    if (DEBUG_LOGGING || requestLifetime > SLOW_REQUEST_THRESHOLD_MS) {
      VolleyLog.O0O0O0O00(
          StringDecoder.decode("", ""),
          request,
          requestLifetime,
          responseContents != null ? responseContents.length : StringDecoder.decode("", ""),
          statusCode,
          request.getRetryPolicy().O0O0O0O());
    }
  }

  private byte[] readResponseBytes(InputStream in, int statusCode)
      throws IOException, BaseProvider {
    final PoolingByteArrayOutputStream bytes =
        new PoolingByteArrayOutputStream(byteArrayPool, statusCode);
    byte[] buffer = null;
    try {
      if (in == null) {
        throw new BaseProvider();
      }
      buffer = byteArrayPool.getBuffer(1024);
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
        VolleyLog.O0O0O00O0(StringDecoder.decode("", ""));
      }
      byteArrayPool.returnBuffer(buffer);
      bytes.close();
    }
  }

  private static void retryRequest(
      String logPrefix, Request2<?> request, VolleyError exception)
      throws VolleyError {
    RetryPolicy retryPolicy = request.getRetryPolicy();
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
  protected static Map<String, String> convertHeaders(HttpHeader[] headers) {
    Map<String, String> result = new TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER);
    for (int i = 0; i < headers.length; i++) {
      result.put(headers[i].getName(), headers[i].getValue());
    }
    return result;
  }

  private static List<HttpHeader> mergeHeaders(
      List<HttpHeader> responseHeaders, Cache.O0O0O0O entry) {
    Set<String> headerNamesFromNetworkResponse =
        new TreeSet<>(String.CASE_INSENSITIVE_ORDER);
    if (!responseHeaders.isEmpty()) {
      for (HttpHeader header : responseHeaders) {
        headerNamesFromNetworkResponse.add(header.getName());
      }
    }

    List<HttpHeader> combinedHeaders = new ArrayList<HttpHeader>(responseHeaders);
    List<HttpHeader> headersFromCachedResponse = entry.O00O0O0O;
    if (headersFromCachedResponse != null) {
      if (!headersFromCachedResponse.isEmpty()) {
        for (HttpHeader header : entry.O00O0O0O) {
          if (!headerNamesFromNetworkResponse.contains(header.getName())) {
            combinedHeaders.add(header);
          }
        }
      }
    } else {
      if (!entry.O0O0O0O0.isEmpty()) {
        for (Map.Entry<String, String> header : entry.O0O0O0O0.entrySet()) {
          if (!headerNamesFromNetworkResponse.contains(header.getKey())) {
            combinedHeaders.add(
                new HttpHeader(
                    header.getKey(),
                    header.getValue()));
          }
        }
      }
    }
    return combinedHeaders;
  }

  private Map<String, String> getCacheHeaders(Cache.O0O0O0O entry) {
    if (entry == null) {
      return Collections.emptyMap();
    }

    Map<String, String> headers = new HashMap<String, String>();

    if (entry.O0O0O0O00 != null) {
      headers.put(StringDecoder.decode("", ""), entry.O0O0O0O00);
    }

    if (entry.O0O0O0O0O > 0) {
      headers.put(
          StringDecoder.decode("", ""),
          HttpDateUtils.formatDate(entry.O0O0O0O0O));
    }

    return headers;
  }

  @Override
  public Config performRequest(Request2<?> request) throws VolleyError {
    long requestStart = SystemClock.elapsedRealtime();
    while (true) {
      HttpResult httpResponse = null;
      byte[] responseContents = null;
      List<HttpHeader> responseHeaders = Collections.emptyList();
      try {
        Map<String, String> headers = getCacheHeaders(request.getCacheEntry());
        httpResponse = httpStack.executeRequest(request, headers);
        int statusCode = httpResponse.getStatusCode();

        responseHeaders = httpResponse.getHeaders();

        // Not modified: answer with the cached body, if there is one
        if (statusCode == 304) {
          Cache.O0O0O0O entry = request.getCacheEntry();
          if (entry == null) {
            return new Config(
                304,
                        null,
                        true,
                SystemClock.elapsedRealtime() - requestStart,
                        responseHeaders);
          }

          List<HttpHeader> combinedHeaders = mergeHeaders(responseHeaders, entry);
          return new Config(
              304,
                      entry.O0O0O0O,
                      true,
              SystemClock.elapsedRealtime() - requestStart,
                      combinedHeaders);
        }

        InputStream inputStream = httpResponse.getContent();
        if (inputStream != null) {
          responseContents =
              readResponseBytes(inputStream, httpResponse.getContentLength());
        } else {
          responseContents = new byte[0];
        }

        long requestLifetime = SystemClock.elapsedRealtime() - requestStart;
        logSlowRequest(requestLifetime, request, responseContents, statusCode);

        if (statusCode < 200 || statusCode > 299) {
          throw new IOException();
        }
        return new Config(
            statusCode,
                    responseContents,
            false,
            SystemClock.elapsedRealtime() - requestStart,
                    responseHeaders);
      } catch (SocketTimeoutException e) {
        retryRequest(StringDecoder.decode("", ""), request, new TimeoutFailure());
      } catch (MalformedURLException e) {
        throw new RuntimeException(StringDecoder.decode("", "") + request.getUrl(), e);
      } catch (IOException e) {
        int statusCode;
        Config networkResponse = null;
        if (httpResponse != null) {
          statusCode = httpResponse.getStatusCode();
        } else {
          throw new ConnectionFailure(e);
        }
        VolleyLog.O0OO00O(StringDecoder.decode("", ""),
            statusCode,
            request.getUrl());
        // A body was read: decide by status code whether to retry or fail
        if (responseContents != null) {
          networkResponse =
              new Config(
                  statusCode,
                          responseContents,
                  false,
                  SystemClock.elapsedRealtime() - requestStart,
                          responseHeaders);
          if (statusCode == 401
              || statusCode == 403) {
            retryRequest(StringDecoder.decode("", ""), request, new AuthFailure(networkResponse));
          } else if (statusCode >= 400 && statusCode <= 499) {
            throw new BaseConfig(networkResponse);
          } else if (statusCode >= 500 && statusCode <= 599) {
            if (request.shouldRetryServerErrors()) {
              retryRequest(StringDecoder.decode("", ""), request, new BaseProvider(networkResponse));
            } else {
              throw new BaseProvider(networkResponse);
            }
          } else {
            throw new BaseProvider(networkResponse);
          }
        } else {
          retryRequest(StringDecoder.decode("", ""), request, new NetworkFailure());
        }
      }
    }
  }

  protected void logRequestEvent(String requestDetails, String event, long requestStart) {
    long endTime = SystemClock.elapsedRealtime();
    VolleyLog.O0O0O00O0(StringDecoder.decode("", ""),
        requestDetails,
        (endTime - requestStart),
        event);
  }
}
