/*
 * Drives the directory facade through one full round trip against the file-backed directory that
 * the FileDirectorySettings extension provides. The list starts empty, then one component is
 * created, inserted, read back field by field and removed. After removal a lookup by the same id
 * throws DirectoryException.
 */
package com.garrarix.b3impl.directory;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.valmeren.services.directory.DirectoryException;
import com.valmeren.services.directory.file.FileDirectorySettings;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

/**
 * What the .NET connector does with the directory.
 */
@ExtendWith(FileDirectorySettings.class)
class AFC_DirectoryTest {

    @Test
    void listReadCreateAndRemoveAComponent() throws Exception {
        // Built with no arguments, the facade works on whatever directory the extension has
        // configured for the test.
        AFC_Directory directory = new AFC_Directory();
        // The test expects an empty directory at the start, so every later count assumes nothing
        // is left over from elsewhere.
        assertEquals(0, directory.listAllBusComponentIds().length);
        directory.insertBusComponent(directory.createBusComponent("cn=Net", "for .NET", 3,
            directory.createConnectionPoint("bidisocket://localhost/", null),
            directory.createActivation("tdsls4100m000", "inproc", "10", "shared")));
        // The stored id gains ",o=Bus" after the given "cn=Net", so every lookup below uses the
        // full form.
        assertArrayEquals(new String[] { "cn=Net,o=Bus" }, directory.listAllBusComponentIds());

        AFC_BusComponent bc = directory.getBusComponent("cn=Net,o=Bus");
        assertEquals("for .NET", bc.getDescription());
        assertEquals(3, bc.getCompanyNumber());
        assertEquals("bidisocket://localhost/", bc.getPreferredConnection().getURI().toString());
        // A URI written without a port reports -1 as its port.
        assertEquals(-1, bc.getPreferredConnection().getURI().getPort());
        assertEquals("inproc", bc.getActivation().getType());

        directory.removeBusComponent("cn=Net,o=Bus");
        assertEquals(0, directory.listAllBusComponentIds().length);
        assertThrows(DirectoryException.class, () -> directory.getBusComponent("cn=Net,o=Bus"));
    }
}
