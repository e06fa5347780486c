package com.garrarix.b3.boi1;

import com.valmeren.exception.ProgrammingRException;

/**
 * Thrown when the business object interface is used in a way it does not allow, such as changing
 * a business object that was not introduced to the manager.
 */
public class BoiProgrammingRException extends ProgrammingRException {

    public BoiProgrammingRException(String message) {
        super(message);
    }
}
