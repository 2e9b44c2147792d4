package ads;

/**
 * A shared instance. Events are ignored apart from the field read below.
 */
public final class NoOpAdListener implements p4.b_2 {
    public static final NoOpAdListener INSTANCE = new NoOpAdListener();

    @Override
    public final void a(p4.a_2 event) {
        // Reading the field loads AdmobHelper
        int state = AdmobHelper.initState;
    }

}
