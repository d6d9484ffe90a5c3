// Stand-in for Firebase's user-agent publisher.
package b6;

public interface g_2 {
}
