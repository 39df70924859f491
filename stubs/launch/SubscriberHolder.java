// Flutter engine stand-in (outside code that cannot be had here): the engine's launch flags.
package launch;

import java.util.HashSet;
import java.util.Set;

public final class SubscriberHolder {
    public Set args = new HashSet();
}
