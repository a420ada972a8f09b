/*
 * Lazily created singleton whose load sends message 14 with an empty format and zero values.
 */
package unnamed;

public class ChallengeRequests {
    private static ChallengeRequests instance;

    public static ChallengeRequests getInstance() {
        if (instance == null)
            instance = new ChallengeRequests();
        return instance;
    }

    public void load() {
        Service.getInstance().send(14, "", 0, 0, 0, null);
    }
}
