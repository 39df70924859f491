package app.start;

/**
 * The files and documents of a run (storage, documents providers, other apps' content).
 */
final class FileSteps implements StartSession.Steps {
    @Override
    public boolean step(StartSession s, String[] w, String line) throws Exception {
        return false;
    }
}
