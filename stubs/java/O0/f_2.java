// Shrinker-outlined toString of two int fields: first text, first value, second text, second value, closing text.
package O0;

public final class f_2 {
    private f_2() {
    }

    public static String j(String first, String second, String end, int firstValue, int secondValue) {
        return first + firstValue + second + secondValue + end;
    }

    public static String r(String first, String second, String end, int firstValue, int secondValue) {
        return j(first, second, end, firstValue, secondValue);
    }
}
