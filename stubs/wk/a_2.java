// Peer-to-peer client stand-in (outside code that cannot be had here): the callback of one client
// action, a with the result, b with the error.
package wk;

import errors.ClientError;

public interface a_2 {
    void a(Object result);

    void b(ClientError error);
}
