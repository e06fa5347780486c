/*
 * A processing-instruction node whose target and data are set only by the constructor and read
 * back by the getters; cloneNode builds a new node from the same two strings, and deep makes no
 * difference.
 */
package com.valmeren.xml.dom;

import com.garrarix.b3.dom.Node;
import com.garrarix.b3.dom.ProcessingInstruction;

/**
 * The target is the node name and the data the node value.
 */
class ProcessingInstructionImpl extends NodeImpl implements ProcessingInstruction {
    String target;
    String data;

    ProcessingInstructionImpl(String target, String data) {
        this.target = target;
        this.data = data;
    }

    public short getNodeType() {
        return PROCESSING_INSTRUCTION_NODE;
    }

    public String getNodeName() {
        return target;
    }

    public String getNodeValue() {
        return data;
    }

    public Node cloneNode(boolean deep) {
        return new ProcessingInstructionImpl(target, data);
    }
}
