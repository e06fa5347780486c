package com.garrarix.b3.dom;

/**
 * A "<?target data?>" instruction. Only the data can be changed.
 */
public interface ProcessingInstruction extends Node {
    public String getTarget();
    public String getData();
    public void setData(String data) throws DOMException;
}
