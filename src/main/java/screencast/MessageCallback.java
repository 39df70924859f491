package screencast;

public final class MessageCallback implements qf.a_2 {
    public final CastCallback callback;

    public MessageCallback(CastCallback callback) {
        this.callback = callback;
    }

    /**
     * Any argument means the send failed. Only an empty array counts as success.
     */
    @Override
    public final void a(Object[] args) {
        if (args.length != 0) {
            callback.b(new tb.a_2("Failed to send message."));
            return;
        }

        callback.a(null);
    }
}
