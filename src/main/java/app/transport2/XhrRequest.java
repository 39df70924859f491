/*
 * Performs one HTTP exchange for the transport. send builds request headers (a content type chosen
 * from the body's type for POST, plus Accept) and emits them as a requestHeaders event so
 * listeners can change them. It then encodes a byte array or String body, parses the URL and hands
 * the call to the client with a MultiHandler callback. deliverResponse reads the stored response
 * and emits data followed by success, or error on an IOException. The fields method, url, data and
 * client must be set before send, as HttpTransport.newRequest does.
 */
package app.transport2;

import androidx.fragment.app.l_2;

import com.google.android.gms.internal.gtm.y2;

import app.core.SharedFacade;

import gk.a0_2;
import gk.c0_2;
import gk.m_2;
import gk.n_2;
import gk.o_2;
import gk.q_2;
import gk.s_2;
import gk.w_2;
import gk.x_2;
import gk.y_2;

import app.webview.MultiHandler;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import rk.j_2;

public final class XhrRequest extends l_2 {
	
  public gk.d_2 client;

  public static final q_2 OCTET_STREAM_TYPE = getMediaTypeSafe("application/octet-stream");
  public static final q_2 TEXT_PLAIN_TYPE = getMediaTypeSafe("text/plain;charset=UTF-8");
  
  public String url;
  public a0_2 response;
  public Object data;
  public String method;

  public static void deliverResponse(XhrRequest request) {
	
    final c0_2 responseBody = request.response.G;
    final q_2 responseType = responseBody.c();
    try {
      // The type check ignores case, and a body with no content type is decoded as text.
      if (responseType != null
          && "application/octet-stream".equalsIgnoreCase(responseType.a)) {
        final byte[] data = responseBody.a();
        request.y1("data", data);
        request.y1("success");
      } else {
        String data;
        final j_2 source = responseBody.d();
        try {
          // use the charset named by the content type when it is a valid one
          Charset charset = hk.b_2.i;
          final q_2 contentType = responseBody.c();
          if (contentType != null) {
            try {
              if (contentType.b != null) {
                charset = Charset.forName(contentType.b);
              }
            } catch (IllegalArgumentException e) {
            }
          }
          data = source.w0(hk.b_2.b(source, charset));
        } finally {
          hk.b_2.e(source);
        }
        request.y1("data", data);
        request.y1("success");
      }
    } catch (IOException e) {
      request.y1("error", e);
    }
  }

  public XhrRequest(final int i) {
    super(i);
  }

  static q_2 getMediaTypeSafe(final String mediaType) {
    try {
      return q_2.a(mediaType);
    } catch (IllegalArgumentException e) {
      return null;
    }
  }
  
  public final void send() {
    final String method = this.method;
    final Object data = this.data;
    final String url = this.url;

    if (HttpTransport.FINE_LOGGABLE) {
      HttpTransport.LOGGER.fine("xhr open " + method + ": " + url);
    }

    // Names compare case-insensitively, so a listener putting 'content-type' replaces this entry
    // instead of adding a second one.
    final Map<String, List<String>> requestHeaders = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
    if ("POST".equals(method)) {
      // Any other POST body, null included, is labeled as UTF-8 text.
      if (data instanceof byte[]) {
        requestHeaders.put("Content-type", new LinkedList<>(Collections.singletonList("application/octet-stream")));
      } else {
        requestHeaders.put("Content-type", new LinkedList<>(Collections.singletonList("text/plain;charset=UTF-8")));
      }
    }
    requestHeaders.put("Accept", new LinkedList<>(Collections.singletonList("*/*")));

    // Listeners get the live map, so headers they add or change are the ones copied into the
    // request below.
    y1("requestHeaders", requestHeaders);

    if (HttpTransport.FINE_LOGGABLE) {
      HttpTransport.LOGGER.fine(String.format("sending xhr with url %s | data %s", url, data instanceof byte[] ? Arrays.toString((byte[]) data) : data));
    }

    // prepare request
    final SharedFacade facade = new SharedFacade(12);

   
    for (Map.Entry<String, List<String>> header : requestHeaders.entrySet()) {
    	// Each value in a header's list is passed to headers.f on its own under the same name.
    	for(String order : header.getValue()) {
    		final String name = header.getKey();
    		final y2 headers = (y2) facade.headersBuilder;
    		m_2.a(name);
    		m_2.b(order, name);
    		headers.f(name, order);
    	}
    }    

    y_2 requestBody = null;
    // A body that is neither byte[] nor String, null included, leaves requestBody null.
    if (data instanceof byte[]) {
      final byte[] bytes = (byte[]) data;
      requestBody = new y_2(OCTET_STREAM_TYPE, bytes.length, bytes);
    } else if (data instanceof String) {
      Charset charset = hk.b_2.i;
      q_2 contentType = TEXT_PLAIN_TYPE;
      // TEXT_PLAIN_TYPE is null when its parse failed at class load; the body is then encoded in
      // the default charset with no content type.
      if (contentType != null) {
        Charset declared;
        try {
          declared = contentType.b != null ? Charset.forName(contentType.b) : null;
        } catch (IllegalArgumentException e) {
          declared = null;
        }
        if (declared == null) {
          contentType = getMediaTypeSafe(contentType + "; charset=utf-8");
        } else {
          charset = declared;
        }
      }
      final byte[] bytes = ((String) data).getBytes(charset);
      requestBody = new y_2(contentType, bytes.length, bytes);
    }

    o_2 sanitizedUrl = null;
    try {
      n_2 o = new n_2();
      o.b(null, url);
      sanitizedUrl = o.a();
    } catch (IllegalArgumentException e) {
      // an invalid url leaves sanitizedUrl null
    }
    // A URL that fails to parse stops send with NullPointerException before anything is handed to
    // the client.
    if (sanitizedUrl == null) {
      throw new NullPointerException("url == null");
    }
    
    facade.url = sanitizedUrl;
    facade.setMethod(method, requestBody);
    final x_2 request = facade.createUrlBuilder();
    final s_2 client = (s_2) this.client;
    w_2.e(client, request, false).b(new MultiHandler(23, this));
  }
}
