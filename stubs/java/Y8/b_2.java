// Shrinker name of Flutter's BasicMessageChannel.MessageHandler (host library, so this is its stand-in): t is onMessage.
package Y8;

public interface b_2 {
    void t(Object message, Q.A_2 reply);
}
