// Shrinker-merged class; the member used here is an outlined toString tail: appends four strings and builds the string.
package app.app.camera;

public final class PendingInstructionsData {
    private PendingInstructionsData() {
    }

    public static String finishConcat(StringBuilder sb, String a, String b, String c, String d) {
        return sb.append(a).append(b).append(c).append(d).toString();
    }
}
