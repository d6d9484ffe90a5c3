// Stand-in for the Firebase app: d() its persistence key.
package f5;

public final class d_2 {
    private final String persistenceKey;

    public d_2(String persistenceKey) {
        this.persistenceKey = persistenceKey;
    }

    public String d() {
        return persistenceKey;
    }
}
