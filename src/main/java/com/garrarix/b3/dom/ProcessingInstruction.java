package com.garrarix.b3.dom;

/**
 * A "<?target data?>" instruction.
 */
public interface ProcessingInstruction extends Node {
}
