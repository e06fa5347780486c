/*
 * Only spaces that follow commas inside the quoted name after -busc go; the unquoted "a, b" keeps
 * its space.
 */
package com.valmeren.services.activation.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class AdjustCommandTest {

    @Test
    void everySpaceAfterACommaOfAQuotedComponentGoesAndNoOther() {
        assertEquals("run -busc \"cn=A,ou=B,o=C\" -x a, b",
            AdjustCommand.removeSpaceInBusComponent("run -busc \"cn=A, ou=B, o=C\" -x a, b"));
    }
}
