// Stand-in for the FenteNix pay/account SDK: formats a stack frame by a pattern (%c class, %m method, %f file, %l line).
package com.fentenix.log.stack;

public final class StackTraceFormatter {
    private final String pattern;

    private StackTraceFormatter(String pattern) {
        this.pattern = pattern;
    }

    public static StackTraceFormatter forPattern(String pattern) {
        return new StackTraceFormatter(pattern);
    }

    public String format(StackTraceElement e) {
        if (e == null) {
            return null;
        }
        String cls = e.getClassName();
        return pattern.replace("%c", cls.substring(cls.lastIndexOf('.') + 1))
                .replace("%m", e.getMethodName())
                .replace("%f", String.valueOf(e.getFileName()))
                .replace("%l", String.valueOf(e.getLineNumber()));
    }
}
