// bind()'s inline service callback (onReceived), replaced by EventCallback (onEvent, the AIDL method), moved out of the build unchanged.
                new IMyViewBoardCallback.Stub() {
                    @Override
                    public void onReceived(String msg) {
                        Log.i("ClassSwiftLaunch", "ClassSwift->ViewBoard: " + msg);
                        // onReceived can run on a binder thread. The flag is changed on the main
                        // looper, the same thread that runs the 5 s check.
                        handler.post(
                                () -> {
                                    // Only the first ack after a bind is logged. Later acks find
                                    // the flag already true.
                                    if (!timeoutFlag[0]) {
                                        if (!timeoutFlag[0]) {
                                            Log.d(
                                                    "ClassSwiftLaunch",
                                                    "ClassSwift ack received (" + msg + ")");
                                        }
                                        timeoutFlag[0] = true;
                                    }
                                });
                    }
                };
