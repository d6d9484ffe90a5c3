/*
 * Pairs a name with a properties map keyed by Class, and compares and hashes by both, so two
 * descriptors with the same name and equal maps match as map keys or set members. The of method
 * supplies the empty, unmodifiable map.
 */
package app.descriptor;

import java.util.Collections;
import java.util.Map;

public final class FieldDescriptor {

    public final String name;
    public final Map<Class<?>, Object> properties;

    public FieldDescriptor(String name, Map<Class<?>, Object> properties) {
        this.name = name;
        this.properties = properties;
    }

    public static FieldDescriptor of(String name) {
        return new FieldDescriptor(name, Collections.<Class<?>, Object>emptyMap());
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof FieldDescriptor)) return false;

        FieldDescriptor that = (FieldDescriptor) o;

        // Neither name nor properties is null-checked, so both must be non-null for equals and
        // hashCode to work.
        if (!name.equals(that.name)) return false;
        return properties.equals(that.properties);
    }

    @Override
    public final int hashCode() {
        int result = name.hashCode();
        // Combines the two hashes in the usual 31-multiplier way, so descriptors that are equal
        // under equals always hash alike.
        result = 31 * result + properties.hashCode();
        return result;
    }

    @Override
    public final String toString() {
        // Prints only the map values, not the Class keys.
        return "FieldDescriptor{" +
                "name=" + name +
                ", properties=" + properties.values() +
                '}';
    }
}
