// Stand-in for Firebase's component container, holding the components it is given: a(type) the
// first of that type, e(type) all of them, f(type) a provider of the first.
package j5;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Supplier;

public final class t_2 implements b_2 {
    private final List<Object> components;

    public t_2(Object... components) {
        this.components = Arrays.asList(components);
    }

    @Override
    public <T> T a(Class<T> type) {
        for (Object component : components) {
            if (type.isInstance(component)) {
                return type.cast(component);
            }
        }
        return null;
    }

    public <T> Set<T> e(Class<T> type) {
        Set<T> all = new LinkedHashSet<>();
        for (Object component : components) {
            if (type.isInstance(component)) {
                all.add(type.cast(component));
            }
        }
        return all;
    }

    public <T> Supplier<T> f(Class<T> type) {
        return () -> a(type);
    }
}
