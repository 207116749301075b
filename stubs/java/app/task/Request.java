// An unidentified library request type that ReadHandler.process takes; nothing reads its members.
package app.task;

public final class Request {
}
