package ads;

/**
 * A shared instance that ignores events.
 */
public final class NoOpAdListener implements p4.b_2 {
    public static final NoOpAdListener INSTANCE = new NoOpAdListener();

    @Override
    public final void a(p4.a_2 event) {
    }

}
