/*
 * Runs one of several unrelated jobs chosen by kind, each casting target and payload to the types
 * that kind expects. The jobs are: emitting a websocket error on the transport, creating a meeting
 * participant, applying a typeface to a view, running a translation recognition, completing a
 * completion source from a continuation or a Callable, passing a task or its value to target's D
 * under a lock, and handing payload to a result sink. Kinds 1 and 3 return their result in slot 0
 * of a one-element array given as payload.
 */
package app.transport2;

import android.graphics.Typeface;

import androidx.appcompat.widget.y0_2;

import com.google.android.gms.measurement.internal.x0_2;
import com.google.android.gms.tasks.Task;
import com.microsoft.cognitiveservices.speech.transcription.Meeting;
import com.microsoft.cognitiveservices.speech.transcription.Participant;
import com.microsoft.cognitiveservices.speech.translation.TranslationRecognitionResult;
import com.microsoft.cognitiveservices.speech.translation.TranslationRecognizer;
import com.microsoft.cognitiveservices.speech.util.Contracts;

import app.engine.EngineException;
import app.meeting.ParticipantRequest;
import app.webview.MultiHandler;
import app.websocket.SocketCallbacks;

import app.speech.ThreadedResultSink;

import java.util.concurrent.Callable;

import x8.k_2;
import x8.n_2;

public final class CallbackRunnable implements Runnable {
	
public final int kind;
public final Object target;
public final Object payload;

public CallbackRunnable(final int kind, final Object target, final Object payload) {
	this.kind = kind;
	this.target = target;
    this.payload = payload;
}

// this form takes the payload before the target
public CallbackRunnable(final int kind, final Object payload, final Object target, boolean b) {
	this.kind = kind;
	this.target = target;
	this.payload = payload;
}

@Override
public final void run() {

	switch(kind) {
	
      case 0:
      ((WebSocketTransport)((SocketCallbacks)target).transport)
      .y1("error", new EngineException("websocket error", (Exception)payload));
      break;

      case 1:
      final Participant participant = Participant.from(((ParticipantRequest)target).userId);
      final Meeting meeting = ((ParticipantRequest)target).meeting;
      // throwIfFail throws when the native call reports failure, so slot 0 is written only after
      // the call succeeds.
      Contracts.throwIfFail(Meeting.l(meeting, meeting.x, participant.getImpl()));
      ((Participant[])payload)[0] = participant;
      break;

      case 2:
      final MultiHandler handler = ((MultiHandler)payload);
      final Typeface typeface = ((Typeface)target);
      final y0_2 view = ((y0_2) handler.owner);
      if (view != null) {
        view.n(typeface);
      }
      break;

      case 3:
      final long resultHandle = ((TranslationRecognizer)((x0_2)target).b).recognize();
      ((TranslationRecognitionResult[])payload)[0] = new TranslationRecognitionResult(resultHandle);
    break;

    case 4:
      final k_2 continuationRunnable = (k_2)target;
      final n_2 taskCompletionSource = continuationRunnable.D;
      // When j() is false, the continuation runs and its result or failure completes the source.
      // Otherwise q() completes the source without running the continuation.
      if(! ((Task)payload).j()) {
        final Object continuationResult;
        try {
          continuationResult = continuationRunnable.C.g((Task)payload);
        } catch(final x8.f_2 continuationTaskException) {
          // An x8.f_2 is unwrapped to its cause when that cause is an Exception, and the breaks
          // below skip p() after any failure.
          if (continuationTaskException.getCause() instanceof Exception) {
            taskCompletionSource.o((Exception) continuationTaskException.getCause());
          }
          else {
            taskCompletionSource.o(continuationTaskException);
          }
          break;
        } catch(final Exception e) {
          taskCompletionSource.o(e);
          break;
        }
        taskCompletionSource.p(continuationResult);
      }
      else {
        taskCompletionSource.q();
      }
    break;

    case 5:
      // The call on D is made while holding target's C monitor, the same lock kind 6 takes.
      synchronized (((x8.l_2)target).C) {
        ((x8.c_2)((x8.l_2)target).D).m(((Task)payload));
      }
    break;

    case 6:
      synchronized(((x8.l_2)target).C) {
        ((x8.e_2)((x8.l_2)target).D).a(((Task)payload).i());
      }
    break;
    
    case 7:
      final n_2 taskCompletionSource2 =  (n_2) payload;
      try {
        ((n_2) payload).p(((Callable)target).call());
      } catch (final Exception e) {
        taskCompletionSource2.o(e);
      } catch (final Throwable e) {
		taskCompletionSource2.o(new RuntimeException(e));
	}
    break;
    
	default:
	((ThreadedResultSink)target).delegate.success(payload);
	break;
	}
}
}
