// Stand-in for Firebase's component container: gets a component by its type.
package j5;

public interface b_2 {
    <T> T a(Class<T> type);
}
