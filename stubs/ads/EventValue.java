// Stand-in for the GreedyGame ads SDK class the app's SDK pieces call by this name; no ad server here.
package ads;

/** A value in an analytics event. */
public abstract class EventValue {
    public final Object value;

    EventValue(Object value) {
        this.value = value;
    }
}

class StringValue extends EventValue {
    StringValue(String value) {
        super(value);
    }
}

class BooleanValue extends EventValue {
    BooleanValue(Boolean value) {
        super(value);
    }
}

class NullValue extends EventValue {
    static final NullValue INSTANCE = new NullValue();

    NullValue() {
        super(null);
    }
}
