// Kinds of WebViewCallbackTask that the app does not use, moved out of the build unchanged.
// Imports and constructors of modes 0 and 1:
import android.webkit.HttpAuthHandler;
import android.webkit.WebView;
import app.bridge.MessageTransport;
import app.bridge.PayloadCodec;
import app.channel.MessageChannel;
import app.collections.PigeonArgs;
import app.core.SharedFacade;
import app.lang.Checks;
import com.google.android.gms.internal.measurement.AppHelpers;

    /**
     * Login request job (mode 0): realm goes in stringArg, account in secondArg and args in
     * thirdArg.
     */
    public WebViewCallbackTask(WebViewClientHost host, WebView webView, String realm, String account, String args) {
        mode = 0;
        owner = host;
        firstArg = webView;
        stringArg = realm;
        secondArg = account;
        thirdArg = args;
    }

    /**
     * HTTP auth job (mode 1): hostName goes in stringArg, realm in secondArg and the handler in
     * thirdArg.
     */
    public WebViewCallbackTask(WebViewClientHost host, WebView webView, HttpAuthHandler handler, String hostName, String realm) {
        mode = 1;
        owner = host;
        firstArg = webView;
        thirdArg = handler;
        stringArg = hostName;
        secondArg = realm;
    }

// run() cases of modes 0 and 1:
            case 0: {
                WebViewClientHost client = (WebViewClientHost) owner;
                WebView webView = (WebView) firstArg;
                String account = (String) secondArg;
                String argsArg = (String) thirdArg;
                ReplyWrapper wrapper = new ReplyWrapper(2);
                ClientCallbacks callbacks = client.callbacks;
                callbacks.getClass();
                Checks.checkNotNull(webView, "viewArg");
                String realm = stringArg;
                Checks.checkNotNull(realm, "realmArg");
                Checks.checkNotNull(argsArg, "argsArg");
                SharedFacade facade = callbacks.facade;
                facade.getClass();
                // If the client is not registered, only an error is reported and no message is
                // sent.
                if (!((InstanceRegistry) facade.delegate).containsInstance(client)) {
                    AppHelpers.r("missing-instance-error", "Callback to `WebViewClient.onReceivedLoginRequest` failed because native instance was not in the instance manager.", "");
                } else {
                    MessageTransport messenger = (MessageTransport) facade.owner;
                    PayloadCodec codec = facade.getBridge();
                    // The argument order client, view, realm, account, args is the order the
                    // channel receives.
                    new MessageChannel(13, messenger, codec, null, "dev.flutter.pigeon.webview_flutter_android.WebViewClient.onReceivedLoginRequest").send(PigeonArgs.of(client, webView, realm, account, argsArg), new ReplyHandler(5, wrapper));
                }
                return;
            }
            case 1: {
                WebViewClientHost client2 = (WebViewClientHost) owner;
                WebView webView2 = (WebView) firstArg;
                HttpAuthHandler handler = (HttpAuthHandler) thirdArg;
                String realmArg2 = (String) secondArg;
                ReplyWrapper wrapper2 = new ReplyWrapper(2);
                ClientCallbacks callbacks2 = client2.callbacks;
                callbacks2.getClass();
                Checks.checkNotNull(webView2, "webViewArg");
                Checks.checkNotNull(handler, "handlerArg");
                String hostArg = stringArg;
                Checks.checkNotNull(hostArg, "hostArg");
                Checks.checkNotNull(realmArg2, "realmArg");
                SharedFacade facade2 = callbacks2.facade;
                facade2.getClass();
                if (!((InstanceRegistry) facade2.delegate).containsInstance(client2)) {
                    AppHelpers.r("missing-instance-error", "Callback to `WebViewClient.onReceivedHttpAuthRequest` failed because native instance was not in the instance manager.", "");
                } else {
                    // Arguments are sent in the order client, view, handler, host, realm.
                    new MessageChannel(13, (MessageTransport) facade2.owner, facade2.getBridge(), null, "dev.flutter.pigeon.webview_flutter_android.WebViewClient.onReceivedHttpAuthRequest").send(PigeonArgs.of(client2, webView2, handler, hostArg, realmArg2), new ReplyHandler(12, wrapper2));
                }
                return;
            }
