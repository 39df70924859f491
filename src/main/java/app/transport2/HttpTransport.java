/*
 * Builds and sends HTTP requests for a polling transport. newRequest assembles the URL from the
 * inherited secure flag, hostname, port, path and query map. It returns an XhrRequest whose
 * request- and response-header events are routed back through TransportCallback. post uses
 * newRequest to send a POST body, routing success to the given callback and errors to the
 * transport.
 */
package app.transport2;

import com.google.android.gms.internal.measurement.AppHelpers;

import gk.s_2;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import app.engine.EngineListener;
import app.engine.TransportOptions;
import app.options.RequestOptions;
import app.query.QueryEncoder;
import app.stamp.Timestamps;

public final class HttpTransport extends PollingTransport {

  
  public static final Logger LOGGER =
      Logger.getLogger(HttpTransport.class.getName());

  
  public static final boolean FINE_LOGGABLE = LOGGER.isLoggable(Level.FINE);

 
  public final void post(Serializable data, com.microsoft.cognitiveservices.speech.g_2 callback) {
    final RequestOptions options = new RequestOptions(8);
    options.method = "POST";
    options.data = data;
	final XhrRequest req = newRequest(options);
    req.K1("success", new EngineListener(3, callback));
    req.K1("error", new TransportCallback(this, 2));
    req.send();
  }

 
  public final XhrRequest newRequest(RequestOptions mb) {
	  
    mb = mb != null ? mb : new RequestOptions(8);
    // A configured query map is used itself, not a copy, so the timestamp entry is written into
    // that map on every request.
    final Map<String, String> query = this.query != null
        ? this.query
        : new HashMap<String, String>();
    final String schema = secure
        ? "https"
        : "http";  
    if (timestampRequests) {
      query.put(timestampParam, Timestamps.next());
    }
    final String _query = QueryEncoder.encode(query);

    // A port suffix is added only for a positive, non-default port. For example, https on 443 or
    // http on 80 adds nothing, while https on 8080 adds one.
    final String port = this.port > 0 && (("https".equals(schema) && this.port != 443) ||
        ("http".equals(schema) && this.port != 80))
        ? AppHelpers.numbered(this.port, ":")
        : "";

    final String queryPart = _query.length() > 0 ? "?" + _query : _query;
    
    // A hostname containing ':' is treated as an IPv6 literal and bracketed, so ::1 becomes [::1].
    final String host = hostname.contains(":") ? "[" + hostname + "]" : hostname;
    final StringBuilder builder = new StringBuilder(schema).append("://")
        .append(host)
        .append(port);
    
    mb.url = builder.append(path).append(queryPart).toString();
    mb.client = callFactory;
    
    final XhrRequest request = new XhrRequest(10);
    // A null method falls back to GET, and a null client falls back to a new s_2.
    request.method = (String) (mb.method != null ? mb.method : "GET");
    request.url    = (String) mb.url;
    request.data   = mb.data;
    request.client = mb.client != null ? (gk.d_2) mb.client : new s_2();
    request.K1("requestHeaders", new TransportCallback(this, 1));
    request.K1("responseHeaders", new TransportCallback(this, 0));
    return request;
  }
  
   public HttpTransport(TransportOptions opts) {
    super(opts);
  }
}
