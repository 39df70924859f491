// The service now is the nested class P2pClientShellManager.CastOutService in
// screencast/P2pClientShellManager.java (binary name screencast.P2pClientShellManager$CastOutService).
// This file is left without a class until the build's entry list names that file; then it goes.
package com.pelrotro.droid.p2pClient;
