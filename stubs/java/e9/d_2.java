// Shrinker name of the success type of a third reply kind merged into app.passkey.FailureReporter (another host API's response); only cast to there, nothing builds one.
package e9;

public final class d_2 {
    private d_2() {
    }
}
