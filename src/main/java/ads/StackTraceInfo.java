package ads;

import android.text.TextUtils;

import java.io.PrintWriter;
import java.io.StringWriter;

import events.EventKey;

/**
 * Detail stack trace information of an event
 */
public final class StackTraceInfo extends EventInfo {

    public final Throwable throwable;

    public StackTraceInfo(Throwable throwable) {
        super(EventKey.STACK_TRACE);
        this.throwable = throwable;
    }

    /**
     * The field is ignored. STACK_TRACE, set in the constructor, is the only key.
     */
    @Override
    public EventValue valueFor(EventKey field) {
        Throwable th = throwable;

        final StringWriter result = new StringWriter();
        final PrintWriter printWriter = new PrintWriter(result);

        // printStackTrace prints the throwable and its whole cause chain into one string.
        if (th != null) {
            th.printStackTrace(printWriter);
        }

        String message = result.toString();
        printWriter.close();

        // Falls back to the localized message when nothing was printed.
        if (TextUtils.isEmpty(message)) {
            message = throwable.getLocalizedMessage();
        }

        return new StringValue(message);
    }
}
