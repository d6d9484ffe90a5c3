// Stand-in for Firebase's heartbeat consumer.
package r5;

public interface f_2 {
}
