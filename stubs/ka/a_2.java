// Stand-in for the GreedyGame ads SDK class the app calls by this name; no ad server here, so loads get no fill unless a test sets fill.
package ka;

import java.util.Observable;

/** An ad's event, observed by the SDK: a is the event. */
public class a_2 extends Observable {
    public pa.a_2 a;

    @Override
    public void notifyObservers() {
        setChanged();
        super.notifyObservers(a);
    }
}
