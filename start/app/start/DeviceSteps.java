package app.start;

/**
 * The device's input, accounts, enrolment app and window service in a run.
 */
final class DeviceSteps implements StartSession.Steps {
    @Override
    public boolean step(StartSession s, String[] w, String line) throws Exception {
        return false;
    }
}
