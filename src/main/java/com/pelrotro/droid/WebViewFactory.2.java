// Kinds 1 and 2 of WebViewFactory, which the app does not use, moved out of the build unchanged, with
// their imports and constructors.
import android.util.LongSparseArray;
import android.view.View;
import de.StandardMessageCodec;
import java.util.Objects;
            case 1:
                ef.s_2 creationParams = (ef.s_2) args;
                Objects.requireNonNull(creationParams);
                long playerId = creationParams.a;
                // A playerId with no registered player fails here with NullPointerException.
                d1.o_2 videoPlayer = ((ef.x_2) ((LongSparseArray) ((a3.CastViewChannelHandler) this.delegate).view).get(playerId)).e;
                return new ff.a_2(context, videoPlayer);
            default:
                Integer num = (Integer) args;
                // args must be a non-null Integer. Anything found that is neither a PlatformView
                // nor a View also throws.
                if (num == null) {
                    throw new IllegalStateException("An identifier is required to retrieve a View instance.");
                }
                Object instance = ((hf.c_2) this.delegate).e(num.intValue());
                if (instance instanceof PlatformView) {
                    return (PlatformView) instance;
                }
                if (instance instanceof View) {
                    return new ff.a_2((View) instance);
                }
                throw new IllegalStateException("Unable to find a PlatformView or View instance: " + args + ", " + instance);

    public WebViewFactory(a3.CastViewChannelHandler plugin) {
        super(ef.b_2.a());
        this.kind = 1;
        this.delegate = plugin;
    }

    public WebViewFactory(hf.c_2 instanceManager) {
        super(StandardMessageCodec.INSTANCE);
        this.kind = 2;
        this.delegate = instanceManager;
    }
