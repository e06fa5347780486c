package com.valmeren.services.directory;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.garrarix.b3.dom.Document;
import com.valmeren.xml.util.DOMWriter;

import java.util.List;
import java.util.Vector;

import org.junit.jupiter.api.Test;

class BusComponentTest {

    static String xml(BusComponent bc) {
        return new DOMWriter(((Document) bc.toDOM()).getDocumentElement()).toString();
    }

    static ConnectionPoint cp(String uri, String preferred) throws Exception {
        ConnectionPoint cp = new ConnectionPoint("cn=" + uri + ", cn=Sales,o=Bus", URI.createURI(uri));
        cp.setPreferredConnection(preferred);
        return cp;
    }

    @Test
    void theXmlFormReadsBackIntoAnEqualComponent() throws Exception {
        BusComponent bc = new BusComponent("cn=Sales,o=Bus", "uid=jones");
        // Markup characters, quotes and a non-ASCII letter show that escaping and encoding survive
        // the round trip.
        bc.setDescription("<orders> & \"quotes\" \u00e9");
        // An empty administrator id must come back as empty, not as unset.
        bc.setAdministratorID("");
        bc.setCompanyNumber("812");
        bc.setCategories(new Vector(List.of("BaanERP", "Other")));
        bc.setActivation(new Activation("cmd /c x", "execcmd", "30", "shared"));
        ConnectionPoint socket = cp("socket://localhost:7912/", null);
        socket.setPolicy("limitedconnection");
        bc.setConnectionPoints(new Vector(List.of(socket, cp("bidisocket://localhost:5000-5005/p#r", "true"))));

        // Here the whole DOM is written, while xml() writes only the document element; the String
        // constructor parses this text.
        String xml = new DOMWriter(bc.toDOM()).toString();
        BusComponent back = new BusComponent(xml);
        assertEquals(xml(bc), xml(back));
        assertEquals("<orders> & \"quotes\" \u00e9", back.getDescription());
        assertEquals("", back.getAdministratorID());
        assertEquals(812, back.getCompanyNumber());
        assertEquals("execcmd", back.getActivation().getType());
        // Only the second point carries "true", so after reading back the bidisocket point is the
        // preferred one.
        assertEquals("bidisocket://localhost:5000-5005/p#r", back.getPreferredConnection().getURI().toString());
        // what was not set stays unset
        assertThrows(AttributeNotSpecifiedException.class, () -> back.getPhysicalLocationID());
        // A company number that is not numeric leaves the getter throwing, as if it were unset.
        back.setCompanyNumber("none");
        assertThrows(AttributeNotSpecifiedException.class, () -> back.getCompanyNumber());
        // A null owner is written so that it reads back as null.
        assertNull(new BusComponent(xml(new BusComponent("cn=X", null))).getOwnerID());
        // Text whose root element is not a bus component is refused.
        assertThrows(IllegalArgumentException.class, () -> new BusComponent("<Directory/>"));
    }

    @Test
    void thePreferredConnectionIsTheMarkedOneElseTheFirst() throws Exception {
        BusComponent bc = new BusComponent("cn=Sales,o=Bus", null);
        // With no connection points there is no preferred connection.
        assertNull(bc.getPreferredConnection());
        ConnectionPoint first = cp("socket://localhost/", null);
        // The second point carries "false", so with no marked point the first in the list is
        // chosen.
        bc.setConnectionPoints(new Vector(List.of(first, cp("inproc://localhost/", "false"))));
        assertEquals(first, bc.getPreferredConnection());
        // The mark is matched without case, so "TRUE" counts.
        ConnectionPoint marked = cp("sslsocket://localhost/", "TRUE");
        bc.setConnectionPoints(new Vector(List.of(first, marked)));
        assertEquals(marked, bc.getPreferredConnection());
    }
}
