/*
 * Binds a client-certificate request host object to three named message channels on the given
 * messenger: cancel, ignore and proceed. Each channel gets a ClientCertCallback wrapping the same
 * host, with selector 0, 1 or 2 in that order. Passing a null host clears all three handlers
 * instead. All three channels share one codec, chosen once before any channel is built.
 */
package app.core2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import channel.MessageChannel;
import codec.StandardCodec;
import app.core.SharedFacade;
import messaging.BinaryMessenger;
import messaging.MessageCodec;
import runtime.Intrinsics;
import app.webview.ClientCertCallback;
import app.webview.ClientCertHost;

public abstract class ClientCertRequestApi {
    public static void setUp(@NonNull BinaryMessenger binaryMessenger, @Nullable ClientCertHost api) {
        Intrinsics.checkNotNullParameter(binaryMessenger, "binaryMessenger");
        SharedFacade sf;
        MessageCodec codec;
        // The host's facade supplies the codec when both are present. A null host, or a host
        // without a facade, falls back to a new StandardCodec(1), so a teardown call still builds
        // valid channels.
        if (api != null && (sf = api.facade) != null) {
            codec = sf.getBridge();
        } else {
            codec = new StandardCodec(1);
        }

        final var cancelChannel = new MessageChannel(13, binaryMessenger, codec, null, "dev.flutter.pigeon.webview_flutter_android.ClientCertRequest.cancel");
        if (api != null) {
            cancelChannel.setMessageHandler(new ClientCertCallback(api, 0));
        } else {
            cancelChannel.setMessageHandler(null);
        }

        MessageChannel ignoreChannel = new MessageChannel(13, binaryMessenger, codec, null, "dev.flutter.pigeon.webview_flutter_android.ClientCertRequest.ignore");
        if (api != null) {
            ignoreChannel.setMessageHandler(new ClientCertCallback(api, 1));
        } else {
            ignoreChannel.setMessageHandler(null);
        }

        MessageChannel proceedChannel = new MessageChannel(13, binaryMessenger, codec, null, "dev.flutter.pigeon.webview_flutter_android.ClientCertRequest.proceed");
        if (api != null) {
            proceedChannel.setMessageHandler(new ClientCertCallback(api, 2));
        } else {
            proceedChannel.setMessageHandler(null);
        }
    }
}
