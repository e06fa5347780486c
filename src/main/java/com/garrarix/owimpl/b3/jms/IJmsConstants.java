package com.garrarix.owimpl.b3.jms;

/**
 * Constants shared by the sending and the reading side of the JMS transport.
 */
interface IJmsConstants {

    /**
     * The first four bytes of every bytes message that JmsMessageSender writes. JmsMessageReader
     * sends a message that does not start with them to the dead letter queue.
     */
    byte[] MAGIC_NUMBER = { 'B', '3', 'J', 'M' };
}
