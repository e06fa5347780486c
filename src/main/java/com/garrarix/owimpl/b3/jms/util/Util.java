package com.garrarix.owimpl.b3.jms.util;

import java.util.Vector;

public class Util {

    private Util() {
       
    }

    /**
      Convenience method equivalent to <TT>o1 == null ? o2 == null : o1.equals(o2)</TT>.
    */
    public static boolean areEqual(Object o1, Object o2) {
        // Two nulls count as equal; a null first argument never has equals called on it.
        return (o1 == null) ? (o2 == null) : o1.equals(o2);
    }
                                                                               
    /*
      Appends an object to a string buffer, quoting it if it is a String.
    */
    public static StringBuffer appendObjectTo(StringBuffer sb, Object obj) {
        if (obj == null) {
            // The String cast selects the String overload, which appends "null".
            return sb.append((String) null);
        }

        // Only Strings are quoted, and their content is not escaped; appendEscaped does that
        // separately.
        if (obj instanceof String) {
            return appendLiteralTo(sb, (String) obj);
        } else {
            return sb.append(obj);
        }
    }

    /*
      Appends a string to a string buffer enclosed in double quotes.
    */
    public static StringBuffer appendLiteralTo(StringBuffer sb, String str) {
        if (str == null) {
            return sb.append((String) null);
        } else {
            return sb.append('"').append(str).append('"');
        }
    }

    public static StringBuffer appendEscaped(StringBuffer sb, String str) {
         // Backslash-escapes quotes and backslashes, e.g. a"b\ becomes a\"b\\; a null str throws
         // NullPointerException.
         for (char ch: str.toCharArray()) {
             if (ch == '"') {
                 sb.append("\\\"");
             } else if (ch == '\\') {
                 sb.append("\\\\");
             } else {
                 sb.append(ch);
             }
         }

         return sb;
    }

    /**
     * Returns the number of specified terms in some arrays.
     * 
     */
    public static int countTerms(boolean[] flags, Object[] objects) {
        return countTerms(flags, objects, null);
    }

    /**
     * Returns the number of specified terms in some arrays.
     * 
     */
    public static int countTerms(boolean[] flags, Object[] objects, long[] timeout) {
        int itms = 0;

        if (flags != null) {
            for (int b = 0, l = flags.length; b < l; b++) {
                if (flags[b]) itms++;
            }
        }

        if (objects != null) {
            for (int i =0, l = objects.length; i < l; i++) {
                if (objects[i] != null) itms++;
            }
        }

        if (timeout != null) {
            for (int t = 0, l = timeout.length; t < l; t++) {
                // A negative timeout counts as unset. Example: flags {true,false}, objects {x,null},
                // timeout {-1,0} gives 3. Null arrays add nothing.
                if (timeout[t] >= 0 ) itms++;
            }
        }

        return itms;
    }

    // Append a comma to existing items...
    public static StringBuffer appendComma(StringBuffer sb, int itms) {
        // itms is the count of items already written; a comma goes in only when something precedes
        // it.
        if (itms <= 0) {
            return sb;
        }

        return sb.append(',');
    }

    /**
     * 
     * If there is a chain of linked throwables, log a fatal error with all of them; the Logger itself determines
     * if the log level is appropriate for sending the stack traces.
     */
    public static void logFatalThrowable(Logger logger, String message, Throwable jmse) {

        Throwable[] throwable = getThrowableStack(jmse);

        // A null stack means jmse is null or not one of the linking types; it is then logged on
        // its own.
        if (throwable != null) {
            logger.fatalError(message, throwable);
        } else {
            logger.fatalError(message, jmse);
        }
    }

    /**
     * If there is a chain of linked throwables, send a warning with all of them; the Logger itself determines
     * if the log level is appropriate for sending the stack traces.
     */
    public static void logWarningThrowable(Logger logger, String message, Throwable jmse) {

        Throwable[] throwable = getThrowableStack(jmse);

        if (throwable != null) {
            logger.warning(message, throwable);
        } else {
            logger.warning(message, jmse);
        }
    }

    /**
     * Follows links from JMSException, ClassNotFoundException and ExceptionInInitializerError,
     * outermost first. A throwable of another type stops the walk and is added only when reached through a link.
     */
    private static Throwable[] getThrowableStack(Throwable jmse) {

        Throwable lt = jmse;
        Throwable tn = null;

        Vector t = new Vector();
        while (lt != null) {

            tn = null;

            // attempt to find a linked exception/Throwable
            if (lt instanceof javax.jms.JMSException) {
                javax.jms.JMSException e = (javax.jms.JMSException) lt;
                tn = e.getLinkedException();
            } else if (lt instanceof ClassNotFoundException) {
                ClassNotFoundException e = (ClassNotFoundException) lt;
                tn = e.getException();
            } else if (lt instanceof ExceptionInInitializerError) {
                ExceptionInInitializerError e = (ExceptionInInitializerError) lt;
                tn = e.getException();
            } else {
                // throwables that cannot link another throwable end the chain
                if (lt != jmse) {
                    t.addElement(lt);
                }
                break;
            }

            // add this throwable to the vector
            t.addElement(lt);

            // recover the next throwable link
            lt = tn;
        }

        int is = t.size();
        if (is > 0) {
            Throwable[] throwable = new Throwable[is];
            for (int i = 0; i < is; i++) {
                throwable[i] = (Throwable) t.elementAt(i);
            }
            return throwable;
        }

        // Returns null rather than an empty array, so the array overloads of Logger never receive
        // an empty array.
        return null;
    }

}
