package com.garrarix.owimpl.b3.jms;

/**
 * Thrown when an object looked up in JNDI is not of the type that was asked for, for example a
 * queue found under the name of a queue connection factory.
 */
class UnexpectedClassException extends Exception {

    UnexpectedClassException(String message) {
        super(message);
    }
}
