// Shrinker name of Flutter's BasicMessageChannel.Reply (host library, so this is its stand-in): k is reply.
package Q;

public interface A_2 {
    void k(Object reply);
}
