// Stand-in for Firebase's component factory: builds a component from a container.
package j5;

public interface d_2 {
    Object a(b_2 container);
}
