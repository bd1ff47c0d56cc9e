/*
 * Formats java.util.logging records as the ISO timestamp, source class and level in brackets and
 * the message on one line, followed by the stack trace of any attached throwable.
 */
package com.lorvarex.util;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.logging.Formatter;
import java.util.logging.LogRecord;

import org.joda.time.DateTime;

public class LogFormatter extends Formatter {
    @Override
    public String format(LogRecord rec) {
        StringBuilder buf = new StringBuilder();
        buf.append(new DateTime(rec.getMillis()).toString());
        if (rec.getSourceClassName() != null) {
            buf.append("[");
            buf.append(rec.getSourceClassName());
            buf.append("][");
        }
        buf.append(rec.getLevel().getName());
        buf.append("]");
        // formatMessage applies the record's resource bundle and parameters to the raw message.
        buf.append(formatMessage(rec));
        buf.append(System.getProperty("line.separator"));
        if(rec.getThrown() != null) {
            Throwable throwableStackTrace = rec.getThrown();
            PrintWriter pw = null;
            try {
                // The trace is printed into a StringWriter so it can be appended as text; the
                // writer is closed in finally even if printing throws.
                StringWriter result = new StringWriter();
                pw = new PrintWriter(result);
                throwableStackTrace.printStackTrace(pw);
                buf.append(result.toString());
            } finally {
                if (pw != null)
                    pw.close();
            }
        }
        return buf.toString();
    }
}
