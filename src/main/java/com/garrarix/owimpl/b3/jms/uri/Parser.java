package com.garrarix.owimpl.b3.jms.uri;

import com.garrarix.owimpl.b3.jms.uri.parser.ParseException;
import com.garrarix.owimpl.b3.jms.uri.parser.RemainderParser;
import com.garrarix.owimpl.b3.jms.util.Logger;

import java.io.StringReader;

/*
 Parser for JMS URIs.
 URI scheme:
  - protocol consists of "jms"
  - host consists of "v" + majorVersion + "." + minorVersion
 */
final public class Parser {
      // logger
      private static final Logger LOG = new Logger(Parser.parserClass == null ? (Parser.parserClass = loadClass("com.garrarix.owimpl.b3.jms.uri.Parser")) : Parser.parserClass);

      /**
       * Only major version 1 is accepted; whatever follows this prefix must parse as the integer
       * minor version.
       */
      private static final String JMS_URI_VERSION_PREFIX = "v1.";

      /**
        All methods are static, so there is no need to construct an instance of Parser.
        Instantiation always throws.
       */
      private Parser() {
          LOG.enterCreate("()");
          LOG.exitCreate("()");
          // The constructor enter and exit are traced before throwing, so the attempt shows up in
          // trace output.
          throw new RuntimeException("Attempt to instantiate " + getClass().getName());
      }

      /**
      Parse the remainder of a configured JMS URI.
     */
      public static ConfiguredRemainder getConfiguredRemainder(com.valmeren.services.directory.URI uri) throws ParseException {
        LOG.enter("getConfiguredRemainder(URI)");

        // A wrong protocol or version is rejected with ParseException before any remainder is
        // read.
        int uriMinorVersion = checkUriTypeAndVersion(uri);
        boolean strict = true; // minor version 0 is parsed with the strict grammar
        // For example host "v1.0" gives 0 and the strict grammar, while "v1.3" gives 3 and the
        // loose grammar.
        if (uriMinorVersion > 0) { // newer minor versions are parsed with the loose grammar
            strict = false;
        }
        String remainder = uri.getRemainder();

        StringReader rin = new StringReader(remainder);
        RemainderParser ep = new RemainderParser(rin, strict);

        LOG.message("Parsing configured URI (" + uri + ") with " + (strict ? "strict" : "loose") + " grammar.");
        // Uses the configuredRemainder entry rule; getRemainder differs only in calling
        // remainder() instead.
        ConfiguredRemainder remain = ep.configuredRemainder();

        LOG.message("URI parsed as " + remain);

        LOG.exit("getConfiguredRemainder(URI)");
        return remain;
          
      }

      /**
      Parse the remainder of a JMS URI.
     */
      public static AbstractRemainder getRemainder(com.valmeren.services.directory.URI uri) throws ParseException {
        LOG.enter("getRemainder(URI)");

        int uriMinorVersion = checkUriTypeAndVersion(uri);
        boolean strict = true; // minor version 0 is parsed with the strict grammar
        if (uriMinorVersion > 0) { // newer minor versions are parsed with the loose grammar
            strict = false;
        }

        String remainder = uri.getRemainder();

        StringReader rin = new StringReader(remainder);
        RemainderParser parser = new RemainderParser(rin, strict);

        LOG.message("Parsing URI (" + uri + ") with " + (strict ? "strict" : "loose") + " grammar.");
        AbstractRemainder remain = parser.remainder();

        LOG.message("URI parsed as " + remain);

        LOG.exit("getRemainder(URI)");
        return remain;
      }

      /**
       * Validate the URI type and version; returns the minor version.
       */
      private static int checkUriTypeAndVersion(com.valmeren.services.directory.URI uri) throws ParseException {
          LOG.enter("checkUriTypeAndVersion(URI)");

          String protocol = uri.getProtocol();
          if (!("jms".equals(protocol))) {
              // Each exit point logs a distinct numbered identifier, so the trace shows which
              // check ended the call.
              LOG.exit("checkUriTypeAndVersion(URI)1");
              throw new ParseException("Expected protocol jms but found protocol " + protocol + " in URI " + uri);
          }

          String uriVersion = uri.getHost();
          if (uriVersion == null) {
              LOG.exit("checkUriTypeAndVersion(URI)2");
              throw new ParseException("JMS URI is not versioned. " + "Expected URI of form jms://v<majorVersion>.<minorVersion>/#<configData>");
          }

          LOG.message("URI has version " + uriVersion + ", current version is " + currentUriVersionToString());

          // check current version 
          if (!uriVersion.startsWith(JMS_URI_VERSION_PREFIX)) {
              LOG.exit("checkUriTypeAndVersion(URI)3");
              throw new ParseException("Unknown URI version " + uriVersion + " (probably newer)" + ". Current URI version is " + currentUriVersionToString());
          }

          // With "v1.12" this leaves "12"; with "v1.x" it leaves "x", which fails parseInt and is
          // reported as a ParseException.
          String minorVersionAsString = uriVersion.substring(JMS_URI_VERSION_PREFIX.length());
          try {
              int result = Integer.parseInt(minorVersionAsString);
              LOG.exit("checkUriTypeAndVersion(URI)4");
              return result;
          } catch (NumberFormatException e) {
              LOG.exit("checkUriTypeAndVersion(URI)5");
              throw new ParseException("JMS URI minor version is not an integer (" + minorVersionAsString + ") in uri " + uri);
          }
      }

      /**
       * show the current version of the URI
       */
      private static String currentUriVersionToString() {
          // Yields "1.0" for messages only; the prefix check accepts any minor version of major 1.
          return 1 + "." + 0;
      }

      // static Class for Class.forName()
      static Class parserClass;

      static Class loadClass(String className) {
          try {
              return Class.forName(className);
          } catch (ClassNotFoundException e) {
              throw new NoClassDefFoundError(e.getMessage());
          }
      }
  
}
