package consent;

import com.onetrust.otpublishers.headless.Internal.Log.OTLogger;

/** Logs a failure of the consent screens under the given Log level and tag. */
public final class LogHelper {
    private LogHelper() {
    }

    public static void logError(Exception e, StringBuilder message, int level, String tag) {
        OTLogger.a(level, tag, message.append(e.getMessage()).toString());
    }
}
