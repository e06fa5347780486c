package com.valmeren.baanC;

import com.garrarix.b3.xml.sax.SAXException;

/**
 *  Thrown by the SAXEventHandler to end a parse as soon as the message id is found;
 *  the message of the exception is the id.
 */
public class MessageIdFound extends SAXException
{
    /**
     * @param messageId the text of the msg-id element
     */
    public MessageIdFound(String messageId)
    {
        super(messageId);
    }
}
