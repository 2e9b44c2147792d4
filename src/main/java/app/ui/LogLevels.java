/*
 * A stateless singleton that turns the numeric levels 1 through 7 into level names and implements
 * callback e as a no-op.
 */
package app.ui;

import b8.o_2;

public final class LogLevels implements b8.a_2 {
    /**
     * The class holds no fields, so this one shared object can serve every caller.
     */
    public static final LogLevels INSTANCE = new LogLevels();

    /**
     * Maps 1..7 to NONE through VERBOSE. Any other value throws a NullPointerException.
     */
    public static String levelName(int level) {
        switch(level) {
            case 1:
                return "NONE";
            case 2:
                return "FATAL";
            case 3:
                return "ERROR";
            case 4:
                return "WARN";
            case 5:
                return "INFO";
            case 6:
                return "DEBUG";
            case 7:
                return "VERBOSE";
            default:
                // Callers must keep levels inside 1..7; for example, levelName(0) ends here.
                throw new NullPointerException();
        }
    }

    /**
     * Empty, so receiving a task here has no effect.
     */
    @Override
    public void e(o_2 task) {
    }
}
