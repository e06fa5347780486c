package com.garrarix.b3.boi1;

/**
 * One error behind a BoiException.
 */
public interface IExceptionDescriptor {

    /**
     * The texts of the error.
     */
    public String[] getMessage();
}
