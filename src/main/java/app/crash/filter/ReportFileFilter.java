/*
 * Accepts file names by prefix, choosing the rule from the type number fixed at construction; the
 * directory argument is ignored, and any type other than 0, 1 or 2 uses the ".ae" prefix.
 */
package app.crash.filter;

import java.nio.charset.StandardCharsets;

import java.io.File;
import java.io.FilenameFilter;
import java.nio.charset.Charset;

public final class ReportFileFilter implements FilenameFilter {
    public final int type;

    public ReportFileFilter(int i) {
        this.type = i;
    }

    @Override // java.io.FilenameFilter
    public final boolean accept(File file, String str) {
        switch (this.type) {
            case 0:
                Charset charset = StandardCharsets.UTF_8;
                return str.startsWith("event");
            case 1:
                Charset charset2 = StandardCharsets.UTF_8;
                // Example: "event_1" passes, but "event1_" fails.
                return str.startsWith("event") && !str.endsWith("_");
            case 2:
                return str.startsWith("aqs.");
            default:
                return str.startsWith(".ae");
        }
    }
}
