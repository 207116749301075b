/*
 * A Producer that also maps a Request to a result through process.
 */
package app.task;

public interface ReadHandler extends Producer {
    public abstract Object process(Request request);
}
