/*
 * Relays an HttpTransport's request events. Kind 1 re-emits request headers on the transport
 * directly, while the other kinds queue a runnable carrying the arguments on the event thread.
 */
package app.transport2;

import com.google.android.gms.internal.mlkit_vision_digital_ink.va_2;

import app.dispatch.DispatchRunnable;
import app.emitter.EventListener;
import app.thread.EventThread;

public final class TransportCallback implements EventListener {
   public final int kind;
   public final HttpTransport transport;

  public TransportCallback(final HttpTransport transport, int kind) {
  	this.kind = kind;
    this.transport = transport;
  }

  @Override
  public final void call(Object... args) {
  	switch(kind) {
  		case 0:
  		EventThread.exec(new va_2(25, this, args, false));
  		break;
  		case 1:
  		final Object value = args[0];
  		// This runs on the caller's thread, so any change listeners make to the headers map is
  		// seen when send reads the map afterwards.
  		transport.y1("requestHeaders", value);
        break;
  		case 2:
  		EventThread.exec(new DispatchRunnable(27, this, args, false));
  		break;
  		case 3:
  		EventThread.exec(new va_2(26, this, args, false));
  		break;
  		default:
  		EventThread.exec(new DispatchRunnable(28, this, args, false));
  		break;
  	}
  }
}
