// An unidentified library interface that ReadHandler extends; ReadHandler declares the only member it is used for.
package app.task;

public interface Producer {
}
