package app.runtime;

import dispatch.MultiHandler;

/**
 * Forwards a frame event to the sink's listener: kind 0 is first frame rendered, and any other
 * kind is a dropped frame.
 */
public final class FrameEventRunnable implements Runnable {

    public final int kind;

    public final MultiHandler owner;

    public FrameEventRunnable(MultiHandler multiHandler, int i) {
        this.kind = i;
        this.owner = multiHandler;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.kind;
        MultiHandler multiHandler = this.owner;
        switch (i) {
            case 0:
                ((FrameSink) multiHandler.sink).listener.onFirstFrameRendered();
                return;
            default:
                ((FrameSink) multiHandler.sink).listener.onFrameDropped();
                return;
        }
    }
}
