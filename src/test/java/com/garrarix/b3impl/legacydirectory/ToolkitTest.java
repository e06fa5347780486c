/*
 * Exercises the legacy DirectoryToolkit API over the file-backed directory. A component built by
 * the default toolkit is inserted, listed and read back, including the owner and administrator
 * fields that the toolkit fills in itself. It is then removed, after which both a lookup and a
 * second removal throw DirectoryException. A connection point whose port is not numeric is refused
 * when it is created.
 */
package com.garrarix.b3impl.legacydirectory;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.garrarix.b3.legacydirectory.DirectoryException;
import com.garrarix.b3.legacydirectory.DirectoryToolkit;
import com.garrarix.b3.legacydirectory.IBusComponent;
import com.valmeren.services.directory.file.FileDirectorySettings;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

@ExtendWith(FileDirectorySettings.class)
class ToolkitTest {

    @Test
    void createInsertListGetRemove() throws Exception {
        DirectoryToolkit toolkit = DirectoryToolkit.getDefaultToolkit();
        IBusComponent created = toolkit.createBusComponent("cn=Toolkit", "made by the toolkit", 5,
            toolkit.createConnectionPoint("bidisocket://localhost:5000-5005/", "variable"),
            toolkit.createActivation("tdsls4100m000", "asm", "30", "shared"));
        toolkit.insertBusComponent(created);
        assertArrayEquals(new String[] { "cn=Toolkit,o=Bus" }, toolkit.listAllBusComponentIds());

        IBusComponent bc = toolkit.getBusComponent("cn=Toolkit,o=Bus");
        assertEquals("made by the toolkit", bc.getDescription());
        assertEquals(5, bc.getCompanyNumber());
        // The owner is never passed in: the toolkit builds it from the running user's user.name
        // system property with a "uid=" prefix.
        assertEquals("uid=" + System.getProperty("user.name"), bc.getOwner());
        // The administrator text is likewise set by the toolkit and not by the caller.
        assertEquals("Created with DirectoryToolkit API", bc.getTotalAdministrator());
        // A port range such as 5000-5005 survives the round trip unchanged in the URI text.
        assertEquals("bidisocket://localhost:5000-5005/", bc.getPreferredConnection().getURI().toString());
        assertEquals("variable", bc.getPreferredConnection().getPolicy());
        assertEquals("tdsls4100m000", bc.getActivation().getServiceReference());
        assertEquals("asm", bc.getActivation().getType());

        toolkit.removeBusComponent("cn=Toolkit,o=Bus");
        assertEquals(0, toolkit.listAllBusComponentIds().length);
        assertThrows(DirectoryException.class, () -> toolkit.getBusComponent("cn=Toolkit,o=Bus"));
        // Removing an id that is no longer present fails instead of being ignored.
        assertThrows(DirectoryException.class, () -> toolkit.removeBusComponent("cn=Toolkit,o=Bus"));
        // "79x" is not a number, so creating the connection point throws IllegalArgumentException
        // before anything reaches the directory.
        assertThrows(IllegalArgumentException.class, () -> toolkit.createConnectionPoint("socket://localhost:79x/", null));
    }
}
