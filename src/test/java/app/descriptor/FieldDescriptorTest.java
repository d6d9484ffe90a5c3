/*
 * Checks that FieldDescriptor's equality, hash and text depend on both the name and the property
 * map. Two descriptors built from equal maps match. One made by of, whose text shows an empty
 * property list, differs from a descriptor with properties, and so does one with another name.
 */
package app.descriptor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.util.Collections;
import java.util.Map;

import org.junit.Test;

public class FieldDescriptorTest {

    @Test
    public void equalByNameAndPropertiesWithHashAndTextToMatch() {
        Map<Class<?>, Object> props = Collections.<Class<?>, Object>singletonMap(String.class, "p");
        FieldDescriptor a = new FieldDescriptor("id", props);
        FieldDescriptor b = new FieldDescriptor("id", Collections.<Class<?>, Object>singletonMap(String.class, "p"));
        assertEquals(a, b);
        assertEquals(a.hashCode(), b.hashCode());
        // The text lists only the map's values, so the String.class key does not appear.
        assertEquals("FieldDescriptor{name=id, properties=[p]}", a.toString());
        assertEquals(FieldDescriptor.of("id"), FieldDescriptor.of("id"));
        assertNotEquals(a, FieldDescriptor.of("id"));
        assertNotEquals(a, new FieldDescriptor("key", props));
        assertEquals("FieldDescriptor{name=id, properties=[]}", FieldDescriptor.of("id").toString());
    }
}
