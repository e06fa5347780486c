/*
 * Holds one shared Logger per JNDI or JMS interface, built once when this interface is
 * initialized, and each logger tags its log lines with that interface's class name.
 */
package com.garrarix.owimpl.b3.jms.util;

// Shared loggers for the JNDI and JMS interfaces.

public interface ILoggers {

        static final Logger CTX = new Logger(javax.naming.Context.class);
        static final Logger INIT_CTX = new Logger(javax.naming.InitialContext.class);
        /**
         * Message and BytesMessage get separate loggers, so their log lines carry distinct names.
         */
        static final Logger MESSAGE = new Logger(javax.jms.Message.class);
        static final Logger BMESSAGE = new Logger(javax.jms.BytesMessage.class);
        static final Logger QCONNECTION = new Logger(javax.jms.QueueConnection.class);
        static final Logger QCF = new Logger(javax.jms.QueueConnectionFactory.class);
        static final Logger QRECEIVER = new Logger(javax.jms.QueueReceiver.class);
        static final Logger QSENDER = new Logger(javax.jms.QueueSender.class);
        static final Logger QSESSION = new Logger(javax.jms.QueueSession.class);

}
