/*
 * Checks the factory's mapping from an activation type string to the service that starts a server
 * and the callback it reports through. The types are given in mixed case, so the lookup must not
 * depend on case. An unknown type gives no service, and a null type gives no callback.
 */
package com.valmeren.services.activation;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

/**
 * The activation type of a bus component names the service that starts its server, and the
 * callback through which that server reports back.
 */
class ActivationServiceFactoryTest {

    @Test
    void eachActivationTypeNamesItsServiceAndCallback() {
        // The three arrays are parallel: index i of types selects services[i] and callBacks[i].
        // Every type here except inproc reports through the ASM callback.
        String[] types = { "asm", "INPROC", "aps", "execcmd", "ExecBaan" };
        Class[] services = { ActivationServiceASM.class, ActivationServiceInproc.class, ActivationServiceAPS.class,
            ActivationServiceExecCmd.class, ActivationServiceExecBaan.class };
        Class[] callBacks = { ActivationCallBackASM.class, ActivationCallBackInproc.class, ActivationCallBackASM.class,
            ActivationCallBackASM.class, ActivationCallBackASM.class };
        for (int i = 0; i < types.length; i++) {
            assertEquals(services[i], ActivationServiceFactory.createActivationService(types[i]).getClass());
            assertEquals(callBacks[i], ActivationServiceFactory.createActivationCallBack(types[i]).getClass());
        }
        assertNull(ActivationServiceFactory.createActivationService("rexec"));
        assertNull(ActivationServiceFactory.createActivationCallBack(null));
    }
}
