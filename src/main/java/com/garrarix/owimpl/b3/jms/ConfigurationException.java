package com.garrarix.owimpl.b3.jms;

/**
 * Thrown when the JMS configuration of a connection point or a target uri cannot give what a
 * send or a reply needs, for example a 'put' queue, or a reply destination for a GUID.
 */
class ConfigurationException extends Exception {

    ConfigurationException(String message) {
        super(message);
    }
}
