/*
 * Continues a request to a remote peer once the preceding action completes: success starts the
 * channel for remoteId with the stored options and callback, and failure reports the error to that
 * same callback through the owner.
 */
package owt.webrtc;

import screencast.CastCallback;

import base.RtcStreamHolder;

public final class RemoteCallback implements base.ActionCallback {
    public final PeerIdSet owner;
    public final String remoteId;
    public final RtcStreamHolder options;
    public final CastCallback info;

    public RemoteCallback(PeerIdSet owner, String remoteId, RtcStreamHolder options, CastCallback info) {
        this.owner = owner;
        this.remoteId = remoteId;
        this.options = options;
        this.info = info;
    }

    @Override
    public final void onSuccess(Object o) {
        Void v = (Void) o;
        String remoteId = this.remoteId;
        owner.getChannel(remoteId, null).start(options, info);
    }

    @Override
    public final void onFailure(errors.CallError object) {
        owner.reportFailure(info, object);
    }
}
