package com.garrarix.owimpl.b3.jms.uri;

/**
 * A JNDI reference in the get section: the queue (<code>queue(...)</code>), and likewise the
 * queue connection factory (<code>qcf(...)</code>) and the dead letter queue
 * (<code>dlq(...)</code>). A get reference has no 'local' values. A queue reference without a
 * name makes the reader use a temporary queue.
 */
public class GetQueueJndiReference extends AbstractJndiReference {

    /**
     * @param keyword qcf, queue or dlq
     */
    public GetQueueJndiReference(String keyword, String contextFactory, String providerUrl, String name) {
        super(keyword, false, contextFactory, false, providerUrl, false, name);
    }
}
